package fr.tallano.ralralix.ui.content;

/**
 * The same as StickerClickListener, for the closing animation on larger screens, where the
 * menu shrinks in width.
 */
class LogoLoadTarget extends StickerClickListener {

    LogoLoadTarget(MerchantWebviewCashbackMenu menu) {
        super(menu);
    }
}
