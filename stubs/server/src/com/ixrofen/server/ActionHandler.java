/*
 * Backend stand-in (the app's own server can't be had): the work of one action. It gets the
 * param class the app sent, parsed from the decrypted JSON, and answers the result class the app
 * reads; statusCode, statusCodeInfo and systemTime are filled in by the server where left empty.
 */
package com.ixrofen.server;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;

public interface ActionHandler<P extends BaseParam> {

	BaseResult handle(P param, ActionRequest request) throws ActionError;
}
