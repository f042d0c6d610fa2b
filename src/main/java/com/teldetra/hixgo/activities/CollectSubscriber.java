/*
 * Applies a collect reply to ProductDetailActivity, but only when the entity carries an OK code.
 * Then isCollect becomes 1, the button is relabelled, its top icon becomes the filled favorite
 * drawable and a short toast confirms. handleResult and onNext both cast their argument to
 * BaseMessageEntity and end in onSuccess.
 */
package com.teldetra.hixgo.activities;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.util.DensityUtils;

class CollectSubscriber extends ResultSubscriber {

    final ProductDetailActivity activity;

    CollectSubscriber(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(BaseEntity entity) {
        onSuccess((BaseMessageEntity) entity);
    }

    public void onSuccess(BaseMessageEntity entity) {
        // Goes to the base handleResult, not this class's override, which would call onSuccess
        // again without end.
        super.handleResult(entity);
        if (entity.isOKCode()) {
            activity.productData.isCollect = 1;
            activity.collectButton.setText("取消收藏");
            Drawable drawable = activity.getResources().getDrawable(
                    R.drawable.ic_favorite_white_36dp);
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dpToPx(activity, 24.5f),
                        DensityUtils.dpToPx(activity, 23.0f));
                activity.collectButton.setCompoundDrawables(null, drawable, null, null);
            }

            Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(Object o) {
        onSuccess((BaseMessageEntity) o);
    }

}
