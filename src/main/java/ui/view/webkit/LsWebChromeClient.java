/*
 * Declares a WebChromeClient subclass with no overrides, so every callback keeps its default
 * behavior.
 */
package ui.view.webkit;

import android.webkit.WebChromeClient;

public class LsWebChromeClient extends WebChromeClient {
}
