/*
 * Forwards a sticker tap from the sticker grid to the group chat: it looks up the sticker name at
 * the tapped position in the activity's adapter and sends it.
 */
package activities;

import com.solberix.Keyboards.adapter.StickerGridviewImageAdapter;

class StickerClickListener implements StickerGridviewImageAdapter.StickerClickInterface {

    final CCGroupChatActivity activity;

    /*package*/ StickerClickListener(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getClickedSticker(int pos) {
        String stickerName = activity.stickerAdapter.getClickedSticker(pos);
        activity.sendSticker(stickerName);
    }

}
