/*
 * Runs one configured HTTP POST on a background thread and reports the outcome to up to two
 * listeners. A caller stores the URL key, parameter object and result class, registers an
 * IResponseListener and/or a DataResponseListener, optionally sets a CacheConfig, and then calls
 * request. The worker thread first replays any cached reply as a success. It then checks
 * connectivity, posts, parses the reply into resultClass and routes it to onSuccess or onFailure,
 * with failures classified through the shared ResponseError.
 */
package com.ixrofen.client.dao;

import android.util.Log;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;

public class BaseDao {

    /**
     * Type Gson parses both the cached and the live reply into; the worker thread reads this field
     * when it runs, not when request is called.
     */
    private Class<? extends BaseResult> resultClass;
    private String urlKey;
    private BaseParam param;

    /**
     * Two independent listener slots; each outcome goes to whichever of them is non-null, this one
     * first.
     */
    private IResponseListener responseListener;
    private DataResponseListener newResponseListener;
    private ResponseError error;

    /**
     * Used only when its path and file name are both non-null: then the file is read before the
     * network call and overwritten after a successful one.
     */
    private CacheConfig cacheConfig;

    private RefreshStrategy refreshStrategy;

    /**
     * Makes the fragment the DataResponseListener. A null URL key or parameter makes request
     * throw, and the exception is only printed here, so the fragment then gets no callback.
     */
    public void requestFromFragment(String urlKey, BaseParam param, Class<? extends BaseResult> resultClass, AiFabaseFragment fragment){
        configRequest(urlKey, param, resultClass);
        setNewResponseListener(fragment);
        try {
            request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void configRequest(String urlKey, BaseParam param, Class<? extends BaseResult> resultClass){
        setUrlKey(urlKey);
        setParam(param);
        setResultClass(resultClass);
    }

    /**
     * Must be called before request, because request checks for a listener before it starts the
     * thread.
     */
    public void onRequestResult(IResponseListener responseListener){
        setResponseListener(responseListener);
    }

    /**
     * Validation runs on the caller's thread and the method returns at once. All I/O and callbacks
     * run on a new Thread per call, so listeners must post any Android UI work back to the main
     * thread. With no listener it only logs and sends nothing.
     */
    public void request() throws Exception {
        if(getUrlKey()==null)
            throw new Exception("Http请求URL不能为空");
        if(getParam()==null)
            throw new Exception("Http请求参数不能为空");
        if(getResponseListener()==null && newResponseListener == null)
            Log.w("BaseDaoRequest", "未注册监听事件onRequestResult");
        else{
            //request
            new Thread(){
                @Override
                public void run() {
                    // A cached reply is delivered as onSuccess before the network result, so with
                    // a cache and a connection a listener sees onSuccess twice, first cached, then
                    // fresh.
                    if(cacheConfig!=null && cacheConfig.getPath()!=null && cacheConfig.getFileName()!=null) {
                        String postcatch = UtilFileManage.readSDData(cacheConfig.getPath(), cacheConfig.getFileName());
                        if (postcatch != null) {
                            BaseResult catchdata = UtilGsonTransform.fromJson(postcatch, resultClass);
                            if (catchdata != null) {
                                if (responseListener != null) {
                                    responseListener.onSuccess(catchdata);
                                }
                                if (newResponseListener != null) {
                                    newResponseListener.onSuccess(catchdata, getUrlKey());
                                }
                            }
                        }
                    }
                    // Offline, a fixed JSON with statusCode net_error is parsed into a plain
                    // BaseResult so it follows the same failure path as a server error.
                    if(!StaticConstant.isConnection()){
                        String str = "{\"statusCode\":\"net_error\",\"statusCodeInfo\":\"网络异常\",\"systemTime\":0}";
                        BaseResult result= UtilGsonTransform.fromJson(str, BaseResult.class);
                        getError().handleErrorResult(result);
                        if(responseListener!=null){
                            responseListener.onFailure(getError());
                        }
                        if (newResponseListener != null) {
                            newResponseListener.onFailure(result, getUrlKey());
                        }
                    }else {
                        String data = UtilHttp.postData(StaticConstant.getUrl(urlKey), param);
                        // Replies that are null or shorter than 10 characters are not parsed; for
                        // example "{}" (2 characters) becomes statusCode sys_error.
                        if(data==null || data.length()<10){
                            String str = "{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"系统错误\",\"systemTime\":0}";
                            BaseResult result= UtilGsonTransform.fromJson(str, BaseResult.class);
                            getError().handleErrorResult(result);
                            if(responseListener!=null){
                                responseListener.onFailure(getError());
                            }
                            if (newResponseListener != null) {
                                newResponseListener.onFailure(result, getUrlKey());
                            }
                        }else{
                            BaseResult result= UtilGsonTransform.fromJson(data, resultClass);
                            if(result!=null){
                                // Only the exact string success counts; any other code, including
                                // a different letter case, takes the failure branch.
                                if(!StrUtil.isEmpty(result.getStatusCode()) && "success".equals(result.getStatusCode())){
                                    if(responseListener!=null){
                                        responseListener.onSuccess(result);
                                    }
                                    if (newResponseListener != null) {
                                        newResponseListener.onSuccess(result, getUrlKey());
                                    }
                                    // Written after the listeners run and only on success, so a
                                    // failed reply never replaces a cached good one.
                                    if(cacheConfig!=null && cacheConfig.getPath()!=null && cacheConfig.getFileName()!=null) {
                                        UtilFileManage.writeSDData(cacheConfig.getPath(), cacheConfig.getFileName(), data);
                                    }
                                }else{
                                    getError().handleErrorResult(result);
                                    if(responseListener!=null){
                                        responseListener.onFailure(getError());
                                    }
                                    if (newResponseListener != null) {
                                        newResponseListener.onFailure(result, getUrlKey());
                                    }
                                }
                            }else{
                                // Parsing returned null: both listeners get null and ResponseError
                                // is not updated, so getError still holds the previous failure.
                                if(responseListener!=null){
                                    responseListener.onFailure(result);
                                }
                                if (newResponseListener != null) {
                                    newResponseListener.onFailure(result, getUrlKey());
                                }
                            }
                        }
                    }
                    // This anonymous Thread has no Runnable target, so super.run does nothing.
                    super.run();
                }
            }.start();
        }
    }

    public Class<? extends BaseResult> getResultClass() {
        return resultClass;
    }
    public void setResultClass(Class<? extends BaseResult> resultClass) {
        this.resultClass = resultClass;
    }

    public IResponseListener getResponseListener() {
        return responseListener;
    }
    public void setResponseListener(IResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setNewResponseListener(DataResponseListener newResponseListener) {
        this.newResponseListener = newResponseListener;
    }

    public BaseParam getParam() {
        return param;
    }
    public void setParam(BaseParam param) {
        this.param = param;
    }
    public String getUrlKey() {
        return urlKey;
    }
    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /**
     * Creates the instance on first call and returns the same one afterward; every request of this
     * BaseDao writes its failure into it.
     */
    public ResponseError getError() {
        if(error==null){
            setError(new ResponseError());
        }
        return error;
    }
    public void setError(ResponseError error) {
        this.error = error;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }
    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public RefreshStrategy getRefreshStrategy() {
        return refreshStrategy;
    }

    public void setRefreshStrategy(RefreshStrategy refreshStrategy) {
        this.refreshStrategy = refreshStrategy;
    }
}
