/*
 * Singleton that keeps each recorded Throwable as its formatted stack-trace text. getException
 * joins the texts newest first, each followed by a newline, and returns an empty string when
 * nothing was recorded.
 */
package lsw.veni.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class LogException {


    private static LogException ourInstance = new LogException();

    public static LogException getInstance() {
        return ourInstance;
    }

    private LogException() {
    }

    List<String> logExceptions=new ArrayList<>();

    void addException(Throwable e) {
        String stackTraceString = Log.getStackTraceString(e);
        logExceptions.add(stackTraceString);
    }

    public String getException(){

        StringBuilder sb=new StringBuilder();
        for (int i = logExceptions.size()-1; i >=0 ; i--) {
            sb.append(logExceptions.get(i));
            sb.append("\n");
        }

        return sb.toString();
    }
}
