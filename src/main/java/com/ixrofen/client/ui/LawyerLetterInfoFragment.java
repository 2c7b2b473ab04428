/*
 * Collects a name, a phone and an optional note for a lawyer-letter order, and passes them to
 * LawyerToSeekPayActivity together with the price the host set through setLetterPrice. On creation
 * it prefills the phone from stored user info. If there is no user info, it sends the user to
 * register and closes the host. The payment screen is started for a result, and a RESULT_OK reply
 * closes this screen too.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LawyerLetterInfoFragment extends AiFabaseFragment{
    @ViewInject(R.id.name)
    private EditText name;
    @ViewInject(R.id.phone)
    private EditText phone;
    @ViewInject(R.id.content)
    private EditText content;
    //律师函价格
    private double letter_price;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lawyer_letter_info_fragment, container, false);
        fragmentView = view;
        ViewUtils.inject(this,fragmentView);
        initData();
        return fragmentView;
    }
    
    private void initData(){
        // Only the phone is prefilled, and only when the stored number is non-empty.
        if(StaticConstant.getUserInfoResult()!=null){
            if(!StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getPhone())){
                phone.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
            }
        }else{
            toOtherActivity(RegisterActivity.class, null);
            getActivity().finish();
        }
    }
    
    @OnClick(R.id.submit)
    private void submit(View view){
        // Checks run in order: empty name, empty phone, bad phone format; the first failure shows
        // a toast and stops the submit.
        if(StrUtil.isEmpty(name.getText().toString())){
            showToast("请输入您的姓名");
            return;
        }
        if(StrUtil.isEmpty(phone.getText().toString())){
            showToast("请输入您的联系方式");
            return;
        }
        if(!StrUtil.isMobileNo(phone.getText().toString())){
            showToast("手机号码格式不正确");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("price", letter_price);
        bundle.putString("descript", "代发律师函");
        bundle.putInt("order_info", 6);
        bundle.putInt("type", 6);
        // The note key is left out when the field is empty, so the receiver sees it as absent and
        // not as an empty string.
        if(!StrUtil.isEmpty(content.getText().toString())){
            bundle.putString("content", content.getText().toString());
            
        }
        bundle.putString("phone", phone.getText().toString());
        bundle.putString("name", name.getText().toString());
        //跳转到支付页面
        Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
        intent.putExtras(bundle);
        // Request code 1 is the one onActivityResult looks for.
        startActivityForResult(intent, 1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Any other result, such as a cancelled payment, leaves the form open for another
                // try.
                if(resultCode == getActivity().RESULT_OK){
                    getActivity().finish();
                }
                break;
        }
    }
    
    public void setLetterPrice(double letter_price){
        this.letter_price = letter_price;
    }
}
