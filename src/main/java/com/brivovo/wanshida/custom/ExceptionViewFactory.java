/*
 * Builds the page shown when there is no network or no data: inflates exception_layout, then sets
 * its image and two texts from resources chosen by byWhat. Each call inflates a new layout, and
 * the static view fields are overwritten to point into it.
 */
package com.brivovo.wanshida.custom;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.tianxile.R;

/**
 * 找不到数据时页面
 * 
 * 
 */
public final class ExceptionViewFactory
{

    private static ImageView excptionImageView;
    private static TextView msgTextView;
    private static TextView msgTextViewSmall;

    /**
     * 构建异常显示界面
     * 
     * @param byWhat 意思是网络异常还是数据缺失：0表示没有网络，1表示没有数据
     * @return
     */
    public static LinearLayout buildExceptionView(Activity activity, int byWhat)
    {
        // Inflated without a parent, so the root's XML layout parameters take effect only once the
        // caller adds the view to a container.
        LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.exception_layout, null);

        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        msgTextView = (TextView) linearLayout.findViewById(R.id.msg_tv_bg);
        msgTextViewSmall = (TextView) linearLayout.findViewById(R.id.msg_tv_small);
        excptionImageView = (ImageView) linearLayout.findViewById(R.id.excption_iv);

        // 显示出来不同的样式
        switch (byWhat)
        {
            case 1:// 没有数据
                excptionImageView.setImageResource(R.drawable.no_data);
                msgTextView.setText(activity.getString(R.string.no_data_head));
                msgTextViewSmall.setText(activity.getString(R.string.no_data_body));
                break;
            case 0:// 没有网络
                excptionImageView.setImageResource(R.drawable.no_net);
                msgTextView.setText(activity.getString(R.string.no_net_head));
                msgTextViewSmall.setText(activity.getString(R.string.no_net_body));
                break;

            // Any other byWhat returns the layout with the image and texts from the XML unchanged.
            default:
                break;
        }

        return linearLayout;
    }
}
