/*
 * Shows a lawyer's evaluations, one row per EvaluateVO, with the reviewer's avatar, nickname, a
 * satisfaction label, the review text and its time. The host fragment passes the list in through
 * setData. getCount is 0 while the list is null, and getItem returns the EvaluateVO at a position.
 * The image loader is not fetched in the constructor but on the first getView call, and it is kept
 * after that.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.ui.LawyerInfoEvaluateListFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawyerEvaluateListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;// 解析器
    private LawyerInfoEvaluateListFragment lawyerInfoEvaluateListFragment;// 父容器
    private List<EvaluateVO> evaluateList;
    private BitmapUtils bitmapUtils;

    public LawyerEvaluateListAdapter(
            LawyerInfoEvaluateListFragment lawyerInfoEvaluateListFragment,
            LayoutInflater inflater) {
        this.lawyerInfoEvaluateListFragment = lawyerInfoEvaluateListFragment;
        this.mInflater = inflater;
    }

    public void setData(List<EvaluateVO> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public List<EvaluateVO> getData() {
        return this.evaluateList;
    }

    @Override
    public int getCount() {
        return evaluateList == null ? 0 : evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, which returns the position, this returns the evaluation object itself.
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched from the application on first use; later calls reuse the stored instance.
        if (bitmapUtils == null) {
        	AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
        }
        ViewHold viewHold = null;
        // The layout is inflated and its views injected only when no recycled view is supplied;
        // otherwise the holder cached in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_lawyer_evaluate_list_layout,
                    null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        EvaluateVO evaluateVO = evaluateList.get(position);
        viewHold.nickname.setText(evaluateVO.getNickname());
        // Any value other than 1 or 2 falls through to the last label, so 3 and also 0 or 5 all
        // show 非常满意.
        if (evaluateVO.getEvaluate() == 1) {  //1不满意2满意3非常满意
            viewHold.satisfied.setText("不满意");
        } else if (evaluateVO.getEvaluate() == 2) {
            viewHold.satisfied.setText("满意");
        } else {
            viewHold.satisfied.setText("非常满意");
        }
        viewHold.evaluateContent.setText(evaluateVO.getContent());
        viewHold.evaluateTime.setText(evaluateVO.getCreate_time());
        // The avatar is loaded on every bind, so a recycled row is given the current reviewer's
        // image request.
        bitmapUtils.display(viewHold.userHeadImage,evaluateVO.getAvatar() );
        return convertView;
    }

    private class ViewHold {

        @ViewInject(R.id.evaluate_user_head_image)
        private ImageView userHeadImage;
        @ViewInject(R.id.evaluate_user_nickname)
        private TextView nickname;
        @ViewInject(R.id.evaluate_satisfied)
        private TextView satisfied;
        @ViewInject(R.id.evaluate_item_time)
        private TextView evaluateTime;
        @ViewInject(R.id.evaluate_content)
        private TextView evaluateContent;
    }
}
