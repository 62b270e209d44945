/*
 * Names the sections featured objects are grouped under, each mapped to the string stored in
 * FeaturedObject.section.
 */
package com.ralralix.framework.model.featured.enumeration

enum class FeaturedObjectSpace(val space: String) {
    Graal("graal"),
    FeaturedRalralix("featured_graal"),
    AppHomeFeatured("app_home_featured"),
    AppInternalHomeForYouUnlogged("app_internal_home_for_you_unlogged"),
    AppInternalHomeForYouLogged("app_internal_home_for_you_logged"),
    /**
     * Only a prefix: FeaturedObject's category constructor appends the category ID, so category 5
     * gives app_internal_category_voucher_level_two_5.
     */
    AppInternalCategoryVouchersLevelTwo("${APP_INTERNAL_PREFIX}category_voucher_level_two_"), // + category ID
    OpLightSalesBannerFirst("sales_light_banner_first"),
    OpLightSalesFeaturedFirst("sales_light_featured_first"),
    OpLightSalesBannerSecond("sales_light_banner_second"),
    OpLightSalesFeaturedSecond("sales_light_featured_second"),
    OpLightSalesBannerThird("sales_light_banner_third"),
    OpLightSalesFeaturedThird("sales_light_featured_third"),
    OpLightMSalesMerchand("sales_light_merchant"),
    SalesCategorySlider("sales_category_slider"),
    SalesCategorySelection("sales_category_selection"),
    SalesCategoryAllOffers("sales_category_all_offers"),
    SpecialOpSalesHomeSelection("sales_home_selection"),
    SpecialOpSalesHomeVoucher("sales_home_voucher"),
    UmcUserHome("mobile_app_home"),
    UmcUserMerchant("mobile_app_merchant_page");
}

/**
 * Declared at top level so the enum entry above can build its string from it.
 */
const val APP_INTERNAL_PREFIX = "app_internal_"

