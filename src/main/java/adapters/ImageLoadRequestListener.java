/*
 * Glide request listener for media thumbnails in a one-on-one message row. The raw callbacks cast
 * the model to String and the resource to GlideDrawable, then forward both to typed handlers. Both
 * handlers return false, so Glide still sets the loaded or error drawable on the target itself.
 */
package adapters;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadRequestListener implements RequestListener {
    final OneOnOneMessageAdapter adapter;
    final OneOnOneMessageViewHolder viewHolder;

    ImageLoadRequestListener(OneOnOneMessageAdapter adapter, OneOnOneMessageViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        return this.handleLoadFailure(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean
            isFromMemoryCache, boolean isFirstResource) {
        return this.handleResourceReady((GlideDrawable) resource, (String) model,
                target, isFromMemoryCache, isFirstResource);
    }

    public boolean handleLoadFailure(Exception e, String model, Target target,
                                     boolean isFirstResource) {
        return false;
    }

    //to handle onResourceReady callback
    public boolean handleResourceReady(GlideDrawable resource, String model,
                                       Target target, boolean isFromMemoryCache, boolean
                                               isFirstResource) {
        // Hides the row's video progress wheel once the image is ready; a failed load leaves the
        // wheel showing.
        viewHolder.videoProgress.setVisibility(View.GONE);
        return false;
    }

}
