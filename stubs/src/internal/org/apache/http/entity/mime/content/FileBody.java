/*
 * Stand-in for the repackaged ("internal.") httpmime FileBody: hands on to httpmime 4.5's
 * org.apache.http.entity.mime.content.FileBody, a file part of a multipart form.
 */
package internal.org.apache.http.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

	public FileBody(File file) {
		super(file);
	}
}
