/*
 * Abstract base for radio group listeners that keeps a page class; its check-change callback does
 * nothing by default.
 */
package lsw.basic.core.listener;

import android.widget.RadioGroup;

public abstract class AppRadioGroupOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final Class c;

    public AppRadioGroupOnCheckedChangeListener(Class c){
        this.c = c;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
