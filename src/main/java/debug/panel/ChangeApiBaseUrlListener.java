/*
 * Callback with one no-argument method, run when the API base address changes.
 */
package debug.panel;

/**
 * 更改api的baseUrl
 */

public interface ChangeApiBaseUrlListener {
    void onApiChangeBaseUrlListener();
}
