/*
 * Wraps a parsed ZXing scan result and exposes its type and its display text with carriage returns
 * removed.
 */
package com.lz.lswbuyer.Rqcode.executor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public class ResultHandler {
    private ParsedResult result;

  public ResultHandler(ParsedResult result) {
    this.result = result;
  }

	/**
	 * 返回显示的类容
	 */
	public CharSequence getDisplayContents() {
		// Only carriage returns are stripped, so a "\r\n" pair becomes a single "\n".
		return result.getDisplayResult().replace("\r", "");
	}

  /**
   * 返回二维码类型
   */
  public final ParsedResultType getType() {
    return result.getType();
  }

}
