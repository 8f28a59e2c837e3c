package activities;

import com.solberix.Keyboards.adapter.StickerGridviewImageAdapter;

class StickerSelectListener implements StickerGridviewImageAdapter.StickerClickInterface {
    final CCSingleChatActivity activity;

    StickerSelectListener(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    /**
     * pos is the grid position. The adapter maps it to the sticker value, and that value is what
     * gets sent.
     */
    public void getClickedSticker(int pos) {
        String clickedSticker = this.activity.stickerAdapter.getClickedSticker(pos);
        this.activity.sendSticker(clickedSticker);
    }
}
