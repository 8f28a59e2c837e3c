/*
 * Glide request listener for chat image loads. It casts Glide's untyped callbacks to a String
 * model and a GlideDrawable and forwards them to typed handlers, which hide the bound holder's
 * progress bar once the image is ready.
 */
package adapters;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener {
	final ChatMessageHolder holder;
	final GroupMessageAdapter adapter;

	ImageLoadListener(GroupMessageAdapter adapter, ChatMessageHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
		// The model is cast to String, so this listener only fits loads whose model is a String;
		// any other model throws ClassCastException.
		return this.handleLoadException(e, (String) model, target, isFirstResource);
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
		return this.handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
	}

	public boolean handleLoadException(Exception e, String model, Target target, boolean isFirstResource) {
		// Returning false lets Glide run its usual error handling on the target; the holder's
		// views are not touched.
		return false;
	}

	public boolean handleResourceReady(GlideDrawable drawable, String model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
		this.holder.progressBar.setVisibility(View.GONE);
		return false;
	}
}
