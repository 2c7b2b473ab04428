/*
 * Collects a name, mobile number, court details and an amount, checks them in order, and sends
 * them as a PreservationParam under the ADD_PRESERVATION key. ButterKnife binds the fields when
 * the view is created and clears them when it is destroyed. A successful response shows a
 * confirmation toast and closes the host activity. A failure shows the status text carried by the
 * result.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.PreservationParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;

public class PreservationApplyFragment extends AiFabaseFragment
{
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_info)
    EditText etInfo;
    @InjectView(R.id.et_price)
    EditText etPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.fragment_preservationapply_layout, container, false);
        ButterKnife.inject(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Resetting after the view is destroyed drops the EditText references so they do not
        // outlive the layout they came from.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.submit)
    public void onClick()
    {
        // Only the first failing check shows a toast. For example, an empty name hides any phone
        // error, and the phone is checked for emptiness before StrUtil.isMobileNo checks its
        // format.
        if (StrUtil.isEmpty(etName.getText().toString()))
        {
            showToast("请输入真实姓名");
        }
        else if (StrUtil.isEmpty(etPhone.getText().toString()))
        {
            showToast("请输入手机号");
        }
        else if (!StrUtil.isMobileNo(etPhone.getText().toString()))
        {
            showToast("手机号码格式不正确");
        }
        else if (StrUtil.isEmpty(etInfo.getText().toString()))
        {
            showToast("请输入法院信息");
        }
        else if (StrUtil.isEmpty(etPrice.getText().toString()))
        {
            showToast("请输入标的金额");
        }
        else
        {
            // The request is sent only when every check above has passed.
            PreservationParam param=new PreservationParam();
            param.setReal_name(etName.getText().toString());
            param.setPhone(etPhone.getText().toString());
            param.setCourt(etInfo.getText().toString());
            // The amount is sent as the entered text; no numeric parsing happens here.
            param.setPrice(etPrice.getText().toString());
            // The response is parsed as BaseResult and delivered to this fragment's onSuccess or
            // onFailure.
            requestData("ADD_PRESERVATION",param,BaseResult.class,this,true,null);

        }
    }

    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey)
    {
        super.onSuccess(resultData, mUrlKey);
        showToastInThread("申请已提交，我们会尽快与您联系以了解相关信息，请保持电话畅通");
        // Finishing the host activity closes the form once the request has been accepted.
        getActivity().finish();
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey)
    {
        super.onFailure(error, mUrlKey);
        // getStatusCodeInfo supplies the only message the user sees on failure.
        showToastInThread(error.getStatusCodeInfo());
    }
}
