/*
 * Loads a LetterIndexResult on a separate thread and reports it through the base manager's success
 * callback on a passing status, or through its failure callback otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.letter.LetterIndexResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_LAWYER_LETTER_INDEX extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			LetterIndexResult indexResult = null;
			String url_get_lawyer_letter_index = "URL_GET_LAWYER_LETTER_INDEX";

			@Override
			public void run() {
				// The action key and LetterIndexResult.class together pick the request and how its
				// reply is parsed.
				indexResult = getResultWeb(url_get_lawyer_letter_index,LetterIndexResult.class);
				if (indexResult != null
						&& "success".endsWith(indexResult.getStatusCode())) {
					sendDataSuccess(indexResult);
				} else {
					sendDataFailure(indexResult);
				}
				super.run();
			}
		}.start();
	}

}
