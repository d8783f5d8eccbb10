/*
 * Covers the two shared edit screens. Each is built with its extras, the field is filled and the
 * right-hand button clicked. The result code and returned extra are then read from the activity's
 * shadow.
 */
package com.lz.lswbuyer.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lz.lswbuyer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared G1 edit screens give the typed text back to the screen that opened them.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicEditTextActivityTest {

    @Test
    public void editTextIsReturned() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PublicEditTextActivity.class)
                .putExtra("title", "规格").putExtra(PublicEditTextActivity.INTENT_KEY_SPE, "old");
        PublicEditTextActivity edit = Robolectric.buildActivity(PublicEditTextActivity.class, in).setup().get();
        EditText et = (EditText) edit.findViewById(R.id.et_content);
        // The value passed under INTENT_KEY_SPE prefills the field.
        assertEquals("old", et.getText().toString());
        et.setText("120cm");
        edit.findViewById(R.id.btnRight).performClick();
        // No caller exists to receive the result, so the code and intent are read from the shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edited text comes back under the same key that carried it in.
        assertEquals("120cm", shadowOf(edit).getResultIntent().getStringExtra(PublicEditTextActivity.INTENT_KEY_SPE));
    }

    @Test
    public void withEditTextReturnsData() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PublicWithEditTextActivity.class)
                .putExtra(PublicWithEditTextActivity.INTENT_KEY_TITLE, "公司名称")
                .putExtra(PublicWithEditTextActivity.INTENT_KEY_ACTIVITY, "UserInformationActivity");
        PublicWithEditTextActivity edit = Robolectric.buildActivity(PublicWithEditTextActivity.class, in).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("布行");
        edit.findViewById(R.id.btnRight).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // This screen returns the text under the "data" key, not under a key it declares.
        assertEquals("布行", shadowOf(edit).getResultIntent().getStringExtra("data"));
    }
}
