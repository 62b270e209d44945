package fr.tallano.ralralix.ui.content;

/**
 * The same as VoucherFavoriteClickListener, for the closing animation on larger screens, where the
 * menu shrinks in width.
 */
class GoToOfferClickListener extends VoucherFavoriteClickListener {

    GoToOfferClickListener(MerchantWebviewVoucherMenu menu) {
        super(menu);
    }
}
