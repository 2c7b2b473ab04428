/*
 * Runs a server request for a subclass and routes its outcome back to a fragment's listener.
 * executePrivate stores listener, fragment and param as fields, then calls onExecute, where a
 * subclass calls getResultWeb on a worker thread. getResultWeb resolves an action name to a path
 * through a static map filled by getUrl, posts param there, parses the JSON reply and posts
 * status-coded messages to baseHandler, which calls the listener on the main thread.
 * getResultLocal and setResultLocal read and write cached JSON files.
 */
package com.ixrofen.client.base.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.base.listener.IResultListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;

import java.util.HashMap;
import java.util.Map;

public abstract  class BaseManager extends BaseAbstractManager {
	public String url_map_action ;

	/**
	 * Listener, fragment and param belong to this manager, so requests that overlap in time each
	 * answer their own caller.
	 */
	public IResultListener resultListener;
	public AiFabaseFragment baseFragment;
	public BaseParam param;
	@Override
	public void executePrivate(AiFabaseFragment baseFragment, final BaseParam param,
			IResultListener listener) {
		// The fields must be set before onExecute, because the request and the handler read them.
		// Any exception from setup or onExecute is swallowed, so the caller gets no callback.
		try {
			resultListener=listener;
			this.baseFragment=baseFragment;
			if(resultListener==null){
			/**
			 *如果没有设置结果监听器，设置默认结果监听器，默认结果监听器只对错误处理，如果成功后没有处理，
			 * 需重写onSuccess(Object result)方法
			 */
				resultListener=new BaseResultListener(baseFragment);
			}
			this.param=param;
			this.onExecute();
		} catch (Exception e) {
		}
	}

	/**
	 * Parses the cached file name as cla. When difference is true the file is read from the
	 * per-user directory filePath+user_id. Returns null when param is null or parsing fails; a
	 * parse failure also posts 600.
	 */
	protected BaseResult getResultLocal(String name,Class cla,boolean difference) {
		BaseResult baseResult=null;
		String jsonstr;
		if(param==null)return baseResult;
		if(difference){
			jsonstr=UtilFileManage.readSDData(AppData.filePath+ param.getBaseInfo().getUser_id(), name);
		}else {
			jsonstr= UtilFileManage.readSDData(AppData.filePath, name);
		}
		try {
			baseResult = (BaseResult)UtilGsonTransform.fromJson(jsonstr,cla);
		} catch (Exception e) {
			baseHandler.sendEmptyMessage(600);

		}
		return baseResult;
	}
	/**
	 * A null result writes nothing. The per-user branch needs param to have been set by
	 * executePrivate.
	 */
	public void setResultLocal(String name,String result,boolean difference) {
		if(result==null)return;
		if(difference) {
			UtilFileManage.writeSDData(AppData.filePath + param.getBaseInfo().getUser_id(), name, result);
		}else {

			UtilFileManage.writeSDData(AppData.filePath, name, result);
		}

	}
	/**
	 * A null inner result is replaced by a fresh instance of cla, or by a plain BaseResult if cla
	 * cannot be built, marked sys_error with systemTime 0.
	 */
	public <T extends BaseResult> T getResultWeb(String action,Class<T> cla) {
		BaseResult baseResult=getResultWebPrviate(action,cla);
		if(baseResult==null){
			try {
				baseResult=(BaseResult)cla.newInstance();
			} catch (InstantiationException e) {
				baseResult=new BaseResult();
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				baseResult=new BaseResult();
				e.printStackTrace();
			}
			baseResult.setStatusCode("sys_error");
			baseResult.setSystemTime(0);
		}
		return (T) baseResult;
	}

	/**
	 * Returns null when param is null, when the action has no mapped path (posts 404), or when
	 * parsing fails (posts 600).
	 */
	private BaseResult getResultWebPrviate(String action,Class cla) {
		String result;
		BaseResult baseResult=null;
		if(param==null)return baseResult;
		String url= getUrl(action);
		if(url==null){
			baseHandler.sendEmptyMessage(404);

		}else {
			if (isConnection()) {
				result = UtilHttp.postData(url, param);
			} else {
				// When offline, a not_connection body is substituted, so the status checks below
				// still run on a parsed result.
				baseHandler.sendEmptyMessage(700);
				result ="{\"statusCode\":\"not_connection\",\"statusCodeInfo\":\"没有开启网络连接\",\"systemTime\":0}";
			}
			try {
				// Replies under 10 characters become a sys_error body; for example, a 2-character
				// "{}" reply is treated as a network error.
				if (result == null || result.length() < 10) {
					result = "{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"网络异常\",\"systemTime\":0}";

				}
				baseResult = (BaseResult) UtilGsonTransform.fromJson(result, cla);

			} catch (Exception e) {
				baseHandler.sendEmptyMessage(600);

			}
			// Maps the status to a handler code: sys_error and any other non-success status go to
			// 200 with the info text, userInvalid to 300, net_error to 400, failure to 200 through
			// sendDataFailure, and not_connection to 700. Success posts nothing here.
			if (baseResult != null) {
				if ("sys_error".equals(baseResult.getStatusCode())) {
					Message message = new Message();
					message.what = 200;
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", baseResult.getStatusCodeInfo());
					message.setData(bundle);
					baseHandler.sendMessage(message);
				} else if ("userInvalid".equals(baseResult.getStatusCode())) {
					baseHandler.sendEmptyMessage(300);

				} else if ("net_error".equals(baseResult.getStatusCode())) {
					baseHandler.sendEmptyMessage(400);
					baseResult.setStatusCode("net_error");
					baseResult.setSystemTime(0);
				} else if ("failure".equals(baseResult.getStatusCode())) {
					sendDataFailure(baseResult);
				} else if ("not_connection".equals(baseResult.getStatusCode())) {
					baseHandler.sendEmptyMessage(700);

				} else if (!baseResult.getStatusCode().equals("success")) {
					Message message = new Message();
					message.what = 200;
					Bundle bundle = new Bundle();
					// For the two pay-password codes the code itself is appended to the info text,
					// so info "X" becomes "Xpay_password_error".
					if("pay_password_error".equals(baseResult.getStatusCode())){
						bundle.putSerializable("data", baseResult.getStatusCodeInfo()+"pay_password_error");

					}else if("pay_password_locked".equals(baseResult.getStatusCode())){
						bundle.putSerializable("data", baseResult.getStatusCodeInfo()+"pay_password_locked");

					}else {
						bundle.putSerializable("data", baseResult.getStatusCodeInfo());
					}
					message.setData(bundle);
					baseHandler.sendMessage(message);
				} else if ("referrer_not_found".equals(baseResult.getStatusCode())){
					baseHandler.sendEmptyMessage(250);
				}
			}
		}

		return baseResult;
	}
	/**
	 * Code 100 carries the whole result as "data", which the handler passes to onSuccess.
	 */
	public void sendDataSuccess(BaseResult baseResult) {

		Message message=new Message();
		message.what=100;
		Bundle bundle=new Bundle();

		bundle.putSerializable("data", baseResult);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}
	/**
	 * Code 250 uses the key "regist", and the handler delivers it to onSuccess, not onFailure.
	 */
	public void sendRegistFailure(BaseResult baseResult) {

		Message message=new Message();
		message.what=250;
		Bundle bundle=new Bundle();

		bundle.putSerializable("regist", baseResult);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}
	public void sendDataFailure(BaseResult baseResult) {

		Message message=new Message();
		message.what=200;
		Bundle bundle=new Bundle();
		bundle.putString("data", baseResult.getStatusCodeInfo());
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	public void sendNetError(String action,BaseParam param){
		Message message=new Message();
		message.what=400;
		Bundle bundle=new Bundle();
		bundle.putString("action", action);
		bundle.putSerializable("param", param);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}
	public void sendConnectionError(BaseResult baseResult) {

		Message message=new Message();
		message.what=700;
		baseHandler.sendMessage(message);
	}


	/**
	 * Bound to the main thread, so listener callbacks run there even though requests run on
	 * worker threads.
	 */
	private Handler baseHandler=new Handler(Looper.getMainLooper()){
		public void handleMessage(android.os.Message msg) {
			//处理消息
			try {
				// Once the fragment is gone or marked shouldClear, every message is dropped after
				// removing the dialog, so no listener call reaches a cleared fragment.
				if(baseFragment==null|| baseFragment.shouldClear ){
					if(baseFragment!=null){
						baseFragment.removeProgressDialog();

					}
					return;
				}
				Bundle bundle = msg.getData();

				switch (msg.what) {
					case  100 :
						//处理提交成功
						resultListener.onSuccess(bundle.getSerializable("data"));
						break;

					case  200 :
						//处理提交失败
						resultListener.onFailure(bundle.getString("data"));
						break;
					// Codes 400 and 700 both end in onConnectionError; this handler never calls
					// onNetError, and code 600 produces no callback.
					case  400 :
						//网络异常
						resultListener.onConnectionError();
						break;
					case  600 :
						//数据解析异常
						break;
					case  700 :
						//网络异常
						resultListener.onConnectionError();
						break;

					case  300 :
						//用户失效
						resultListener.onUserInvalid();
						break;
					case  250 :
						//推荐码无效
						resultListener.onSuccess(bundle.getSerializable("regist"));
						break;
					// Codes without a case, such as 404 for an unmapped action, reach Handler's
					// default implementation, which does nothing.
					default:
						super.handleMessage(msg);
				}
			}catch (Exception e){
				e.printStackTrace();
			}


		};
	};
	/**
	 * Fills the static map when it is missing or URL_HASGET is false, setting the flag first. It
	 * fetches from URL_MAP_WEB if online, else falls back to the cached getApiAddress file, then
	 * to URL_MAP_DEF. It needs a non-null param and returns null for an unknown action.
	 */
	private String getUrl(String url_map_action2) {
		if(StaticConstant.UrlMap==null||AppData.URL_HASGET==false){
			AppData.URL_HASGET=true;
			BaseParam newparam = new BaseParam();
			newparam.setBaseInfo(param.getBaseInfo());
			String result=null;
			if(isConnection()){
				result = UtilHttp.postData(AppData.URL_MAP_WEB,newparam);			}

			ApiAddressResult apiAddressResult;
			try {
				apiAddressResult=(ApiAddressResult) UtilGsonTransform.fromJson(result, ApiAddressResult.class);
				// A failed or non-success web reply falls back to the cache, then the default;
				// only a successful web reply is cached.
				if(apiAddressResult==null||!"success".equals(apiAddressResult.getStatusCode())){
					//接口获取失败时先读本地缓存，再使用默认地址
					result=UtilFileManage.readSDData(AppData.filePath, "getApiAddress");
					apiAddressResult = (ApiAddressResult)UtilGsonTransform.fromJson(result,ApiAddressResult.class);

					if(apiAddressResult==null||!"success".equals(apiAddressResult.getStatusCode())){
						result=AppData.URL_MAP_DEF;
						apiAddressResult=(ApiAddressResult) UtilGsonTransform.fromJson(result, ApiAddressResult.class);

					}

				}else {
					UtilFileManage.writeSDData(AppData.filePath, "getApiAddress", result);

				}
			} catch (Exception e) {
				// Any exception skips the cache and parses the default list directly.
				result=AppData.URL_MAP_DEF;
				apiAddressResult=(ApiAddressResult) UtilGsonTransform.fromJson(result, ApiAddressResult.class);

			}

			// Each title maps to its path; a repeated title keeps the last path.
			Map<String, String>map=new HashMap<String, String>();
			for(ApiAddressVO item:apiAddressResult.getApiAddressList()){

				map.put(item.getTitle(), item.getPath());

			}
			StaticConstant.UrlMap=map;
		}
		return StaticConstant.UrlMap.get(url_map_action2);
	}

	/**
	 * 判断网络是否连接
	 * @return  true=已连接，false=未连接
	 */
	private static boolean isConnection(){
		// Reports whether the app has an available active network. An Exception reports online so
		// the request is still tried, while any other Throwable reports offline.
		try {
			//获取当前应用的connectivitymanager
			ConnectivityManager conMgr = (ConnectivityManager) AiFaApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			//获取网络信息对象
			NetworkInfo info = conMgr.getActiveNetworkInfo();
			//判断是否有可用网络
			return info!=null && info.isAvailable();
		} catch (Exception e) {
			//如果有问题也默认可以上网
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
