package activities;

import com.solberix.Keyboards.adapter.StickerGridviewImageAdapter;

class StickerSelectListener implements StickerGridviewImageAdapter.StickerClickInterface {
    final CCSingleChatActivity activity;

    StickerSelectListener(CCSingleChatActivity cCSingleChatActivity) {
        this.activity = cCSingleChatActivity;
    }

    /**
     * i is the grid position. The adapter maps it to the sticker value, and that value is what
     * gets sent.
     */
    public void getClickedSticker(int i) {
        String clickedSticker = this.activity.stickerAdapter.getClickedSticker(i);
        this.activity.sendSticker(clickedSticker);
    }
}
