/*
 * Stand-in for the repackaged ("internal.") httpmime StringBody: hands on to httpmime 4.5's
 * org.apache.http.entity.mime.content.StringBody, a text/plain UTF-8 part of a multipart form.
 */
package internal.org.apache.http.entity.mime.content;

import org.apache.http.entity.ContentType;

public class StringBody extends org.apache.http.entity.mime.content.StringBody {

	public StringBody(String text) {
		super(text, ContentType.create("text/plain", "UTF-8"));
	}
}
