package lsw.data.model.res.share;

/**
 * Title: ShareBean
 * <p>
 * Description: 分享的bean
 */
public class ShareBean {

	/**
	 * title : 测试标题
	 * content : 测试内容
	 */

	public String pic;
	public String title;
	public String content;
	/**
	 * pic and targetUrl have no sample values above; like every field here, they stay null when
	 * unset.
	 */
	public String targetUrl;
}
