/*
 * Shows either the refund request screen or the lawyer evaluation screen, chosen by intent extras.
 * Both fragments are built first, then initData copies each supplied extra into them, and onCreate
 * picks the screen: payState 3 sets the refund fragment, evaluate 9 sets the evaluation fragment.
 * When both match, setFragmentView is called for the refund fragment and then for the evaluation
 * one; when neither matches, no fragment is set.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

/**
 * 申请退款
 * 
 */
public class OrderApplicationRefundActivity extends AiFaBaseActivity {
    private OrderApplicationRefundFragment orderApplicationRefundFragment;
    private OrderEvaluateLawyerFragment orderEvaluateLawyerFragment;
    private int payState;
    private int evaluate;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        orderApplicationRefundFragment = new OrderApplicationRefundFragment();
        orderEvaluateLawyerFragment = new OrderEvaluateLawyerFragment();
        initData();
        // -1 stands for a missing extra, so only an explicit 3 matches; the appointment list's
        // evaluate button sends 9 instead.
        if (payState != -1&&payState ==3) {
        	getTitleBar().setTitleBarText("申请退款");
        	setFragmentView(orderApplicationRefundFragment);
		}
        if(evaluate != -1&&evaluate==9){
        	getTitleBar().setTitleBarText("评价");
        	setFragmentView(orderEvaluateLawyerFragment);
        }
    }

    /**
     * Must run after both fragments exist; -1 marks a missing int extra, and each setter is called
     * only for a supplied value, so the fragments otherwise keep their own defaults.
     */
    private void initData(){
    	/**申请退款正常-Start**/
    	payState = getIntent().getIntExtra("payState",-1);
    	String orderNo = getIntent().getStringExtra("orderNo");
    	if(payState !=-1){
    		orderApplicationRefundFragment.setPayState(payState);
    	}
    	// The order number is passed only when non-empty.
    	if(!StrUtil.isEmpty(orderNo)){
    		orderApplicationRefundFragment.setOrderNo(orderNo);
    	}
    	/**申请退款正常-End**/
    	
    	/**评价律师-Start**/
    	evaluate = getIntent().getIntExtra("evaluate",-1);
    	// The appointment list sends its prepaid log id as orderID and 8 as orderInfo; each is
    	// forwarded only when present.
    	int evaluateLawyerID = getIntent().getIntExtra("evaluate_lawyerID",-1);
    	int orderID=getIntent().getIntExtra("orderID",-1);
    	int orderInfo=getIntent().getIntExtra("orderInfo",-1);
    	
    	if(evaluate!=-1){
    		orderEvaluateLawyerFragment.setEvaluate(evaluate);
    	}
    	if(evaluateLawyerID!=-1){
    		orderEvaluateLawyerFragment.setEvaluateLawyerID(evaluateLawyerID);
    	}
    	if(orderID!=-1){
    		orderEvaluateLawyerFragment.setOrderID(orderID);
    	}
    	if(orderInfo!=-1){
    		orderEvaluateLawyerFragment.setOrderInfo(orderInfo);
    	}
    	/**评价律师-End**/
    }
    
    
    
}
