/*
 * Holds the observable state of a review form, either for a new review of an operation or for an
 * existing review, and turns it into an add or update request. The constructor derives read-only
 * status fields and seeds the editable ones. Setters change fields and call notifyPropertyChanged
 * so bound views refresh. Each field's error shows only after its touched flag is set, which
 * onFieldFocusChanged does as focus moves down the form. isValid combines those errors, and
 * buildAddRequest or buildUpdateRequest then read the current fields.
 */
package fr.tallano.ralralix.fragment.review.form

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ralralix.framework.model.user.dao.UserCivility
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.model.user.enumeration.UserCivilityType
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.json.UserReviewCriteriaJson
import com.ralralix.framework.model.user.request.UserAddReviewRequest
import com.ralralix.framework.model.user.request.UserUpdateReviewRequest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.g.review.ReviewCriteriaItem
import java.text.Normalizer

class ReviewFormState : BaseObservable {

    private val merchantId: Int?
    private val operation: UserOperation?
    private val review: UserReview?
    private val refused: Boolean
    /**
     * Empty string when there is no review or its status is null.
     */
    private val status: String
    /**
     * True for a new review (operation given) or a review whose status is the denied type; any
     * other existing review is read-only.
     */
    private val editable: Boolean
    private val hasStatus: Boolean
    private val refusalExplanation: String?
    private val hasRefusalExplanations: Boolean
    /**
     * Starts as the stored civility or empty; setCivility replaces it, but mister and miss stay as
     * computed at construction.
     */
    private var civility: String?
    private val mister: Boolean
    private val miss: Boolean
    private var lastName: String
    private var firstName: String
    private var title: String
    private var criteria: List<ReviewCriteriaItem>
    /**
     * Minimum count of ASCII letters and digits in content, as measured by getContentLength.
     */
    private val minLength: Int
    private var content: String?
    private var contentCounterLabels: HashMap<String, String?>?
    private var minLengthLabels: HashMap<String, String?>?
    private var rating: Int?
    private var recommended: Boolean
    private var notRecommended: Boolean

    /**
     * Touched flags only ever go from false to true; each error getter returns false while its
     * flag is false.
     */
    private var civilityTouched: Boolean = false
    private var lastNameTouched: Boolean = false
    private var firstNameTouched: Boolean = false
    private var titleTouched: Boolean = false
    private var criteriaTouched: Boolean = false
    private var reviewTouched: Boolean = false
    private var recommendTouched: Boolean = false

    /**
     * New review of an operation: merchantId and the add request's ids come from the operation.
     */
    constructor(refusalDisabled: Boolean, civility: UserCivility, operation: UserOperation, minLength: Int) : this(refusalDisabled, civility, operation, null, minLength)
    /**
     * Existing review: the update request uses its id, and the form is editable only when its
     * status is the denied type.
     */
    constructor(refusalDisabled: Boolean, civility: UserCivility, review: UserReview, minLength: Int) : this(refusalDisabled, civility, null, review, minLength)

    constructor(refusalDisabled: Boolean, civility: UserCivility, operation: UserOperation?, review: UserReview?, minLength: Int) {
        this.operation = operation
        this.review = review
        this.merchantId = operation?.merchantId ?: review?.merchantId
        // With only an operation and no review this is false.
        this.refused = !refusalDisabled && review?.status == UserOperationStatus.STATUS_DENIED.type
        this.status = review?.status ?: ""
        this.editable = this.status == UserOperationStatus.STATUS_DENIED.type || operation != null
        this.hasStatus = review?.status != null
        // One explanation per line; empty string when the review or its list is absent.
        this.refusalExplanation = review?.refusalExplanations?.joinToString("\n") ?: ""
        this.hasRefusalExplanations = !review?.refusalExplanations.isNullOrEmpty()
        this.civility = civility.getCivility() ?: ""
        this.mister = (civility.getCivility() ?: "") == UserCivilityType.MISTER.type
        this.miss = (civility.getCivility() ?: "") == UserCivilityType.MISS.type
        this.lastName = civility.getLastname() ?: ""
        this.firstName = civility.getFirstname() ?: ""
        this.title = review?.title ?: ""
        // Criteria stay empty and rating null until setCriteria and setRating are called.
        this.criteria = listOf()
        this.minLength = minLength
        this.content = review?.content ?: ""
        // content and minLength must already be set because getContentLength reads content; e.g.
        // "Très bien!" with minLength 20 gives nb = "8/20".
        this.contentCounterLabels = hashMapOf("nb" to "${getContentLength()}/${minLength}")
        this.minLengthLabels = hashMapOf("min" to minLength.toString())
        this.rating = null
        // A null hasRecommended leaves both flags false, so neither answer is chosen yet.
        this.recommended = review?.hasRecommended == true
        this.notRecommended = review?.hasRecommended == false
    }

    //region validators FORM
    private fun getContentLength(): Int = Normalizer.normalize(content, Normalizer.Form.NFD).replace(Regex("[^A-Za-z0-9]+"), "").length
    /**
     * getContentLength decomposes accented letters (NFD) and drops everything but ASCII letters
     * and digits, so "Café 2!" counts 5; spaces and punctuation never count toward minLength.
     */
    private fun isContentLongEnough(): Boolean = getContentLength() >= minLength
    /**
     * Each touch helper acts only when passed false and notifies the same id as the matching
     * setter, so the error view re-reads its getter.
     */
    private fun touchCivility(valid: Boolean) {
        if (!valid) {
            civilityTouched = true
            notifyPropertyChanged(69)
        }
    }

    private fun touchLastName(valid: Boolean) {
        if (!valid) {
            lastNameTouched = true
            notifyPropertyChanged(60)
        }
    }

    private fun touchFirstName(valid: Boolean) {
        if (!valid) {
            firstNameTouched = true
            notifyPropertyChanged(13)
        }
    }

    private fun touchTitle(valid: Boolean) {
        if (!valid) {
            titleTouched = true
            notifyPropertyChanged(8)
        }
    }

    private fun touchCriteria(valid: Boolean) {
        if (!valid) {
            criteriaTouched = true
            notifyPropertyChanged(67)
        }
    }

    private fun touchReview(valid: Boolean) {
        if (!valid) {
            reviewTouched = true
            notifyPropertyChanged(48)
        }
    }

    private fun touchRecommend(valid: Boolean) {
        if (!valid) {
            recommendTouched = true
            notifyPropertyChanged(42)
        }
    }

    /**
     * Any other value, including the initial empty string, is invalid once touched.
     */
    @Bindable
    fun isCivilityInvalid(): Boolean =
        civilityTouched
                && (civility != UserCivilityType.MISTER.type && civility != UserCivilityType.MISS.type)

    /**
     * Length counts every character, spaces included, so a two-space name passes.
     */
    @Bindable
    fun isLastNameInvalid(): Boolean =
        lastNameTouched
                && this.lastName.length < 2

    @Bindable
    fun isFirstNameInvalid(): Boolean =
        firstNameTouched
                && this.firstName.length < 2

    @Bindable
    fun isTitleInvalid(): Boolean =
        titleTouched
                && this.title.length < 2

    /**
     * An empty criteria list never counts as unrated.
     */
    @Bindable
    fun hasUnratedCriteria(): Boolean =
        criteriaTouched
                && criteria.any { it.rating.toInt() == 0 }

    @Bindable
    fun isReviewInvalid(): Boolean =
        reviewTouched
                && !isContentLongEnough()

    /**
     * Invalid once touched while neither yes nor no is chosen.
     */
    @Bindable
    fun isRecommendInvalid(): Boolean =
        recommendTouched
                && !recommended && !notRecommended
    //endregion

    //region setted LISTENERS
    fun setRecommended(value: Boolean) {
        // setRecommended and setNotRecommended call each other; the inequality guard, with the
        // field assigned before the call, ends the recursion. E.g. from recommended=false,
        // notRecommended=true, setRecommended(true) sets notRecommended=false, whose nested
        // setRecommended(true) is a no-op. Calling setRecommended(false) while both are false
        // changes nothing.
        if (this.recommended != value) {
            recommended = value
            setNotRecommended(!value)
            notifyPropertyChanged(46)
            notifyPropertyChanged(42)
        }
    }

    fun setNotRecommended(value: Boolean) {
        if (this.notRecommended != value) {
            this.notRecommended = value
            setRecommended(!value)
            notifyPropertyChanged(70)
            notifyPropertyChanged(42)
        }
    }

    /**
     * No equality check, so every call notifies even when the rating is unchanged.
     */
    fun setRating(rating: Int?) {
        this.rating = rating
        notifyPropertyChanged(56)
    }

    fun setFirstName(value: String) {
        firstName = value
        notifyPropertyChanged(13)
    }

    fun setLastName(value: String) {
        this.lastName = value
        notifyPropertyChanged(60)
    }

    fun setContentCounterLabels(value: HashMap<String, String?>) {
        this.contentCounterLabels = value
        notifyPropertyChanged(55)
    }

    fun setCivility(value: String) {
        this.civility = value
        notifyPropertyChanged(69)
    }

    fun setContent(value: String) {
        this.content = value
        // E.g. content "abc de" with minLength 20 gives nb = "5/20".
        setContentCounterLabels(hashMapOf("nb" to "${getContentLength()}/${minLength}"))
        notifyPropertyChanged(48)
    }

    fun setTitle(value: String) {
        this.title = value
        notifyPropertyChanged(8)
    }

    fun setCriteria(value: List<ReviewCriteriaItem>) {
        // Lists compare by size and order of ratings, so a new list whose ratings match the old
        // ones, e.g. [3, 0] and [3, 0] with other labels, is not stored.
        if (this.criteria.map { it.rating } != value.map { it.rating }) {
            this.criteria = value
            notifyPropertyChanged(18)
        }
        // Runs even when the list is kept, using the id touchCriteria notifies.
        notifyPropertyChanged(67)
    }
    //endregion

    //region getters
    @Bindable
    fun getFirstName(): String = this.firstName

    @Bindable
    fun getLastName(): String = this.lastName

    @Bindable
    fun isMister(): Boolean = this.mister

    @Bindable
    fun isMiss(): Boolean = this.miss

    @Bindable
    fun getTitle(): String = this.title

    @Bindable
    fun getContent(): String? = this.content

    @Bindable
    fun getContentCounterLabels(): HashMap<String, String?>? = this.contentCounterLabels

    @Bindable
    fun getMinLengthLabels(): HashMap<String, String?>? = this.minLengthLabels

    @Bindable
    fun getRating(): Int? = this.rating

    @Bindable
    fun getCriteria(): List<ReviewCriteriaItem> = this.criteria

    @Bindable
    fun isRecommended(): Boolean = this.recommended

    @Bindable
    fun isNotRecommended(): Boolean = this.notRecommended

    @Bindable
    fun isRefused(): Boolean = this.refused

    @Bindable
    fun getStatus(): String = this.status

    @Bindable
    fun getRefusalExplanation(): String? = this.refusalExplanation

    @Bindable
    fun hasRefusalExplanations(): Boolean = this.hasRefusalExplanations

    @Bindable
    fun hasStatus(): Boolean = this.hasStatus

    @Bindable
    fun isEditable(): Boolean = this.editable

    @Bindable
    fun getMerchantId(): Int? = this.merchantId

    @Bindable
    fun getOperation(): UserOperation? = this.operation

    @Bindable
    fun getReview(): UserReview? = this.review
    //endregion

    //region layout values
    // What the form layout reads. Header: merchant logo, status, refusal explanations and a
    // background in the merchant's colour. Civility block (shown while editable): mister/miss
    // radios, last name, first name. Then title, criteria, review text with its character
    // counter, recommend yes/no and the validate button. Each error label shows once its field is
    // touched and invalid.
    fun getMerchantImage(): Int? = this.merchantId

    fun isStatusVisible(): Boolean = this.hasStatus

    fun getDateText(): String? = this.refusalExplanation

    fun isDateTextVisible(): Boolean = this.hasRefusalExplanations

    /**
     * Null until setRating is called, since the constructor leaves rating null.
     */
    fun getBackgroundColor(): Int? = this.rating

    fun isFormLayoutVisible(): Boolean = this.editable

    fun isYesChecked(): Boolean = this.mister

    fun isNoChecked(): Boolean = this.miss

    /**
     * True only once civility is touched and holds neither the mister nor the miss type.
     */
    fun isTitleTextVisible(): Boolean = isCivilityInvalid()

    fun getTitleInputText(): String = this.lastName

    fun isCounterTextVisible(): Boolean = isLastNameInvalid()

    fun getCommentInputText(): String = this.firstName

    fun isRatingErrorVisible(): Boolean = isFirstNameInvalid()

    fun getFooterInputText(): String = this.title

    fun isFooterLabelVisible(): Boolean = isTitleInvalid()

    fun isNoLabelVisible(): Boolean = hasUnratedCriteria()

    fun getMessageInputText(): String? = this.content

    fun getCharacterCountArguments(): HashMap<String, String?>? = this.contentCounterLabels

    fun isMessageLabelVisible(): Boolean = isReviewInvalid()

    fun getReviewErrorArguments(): HashMap<String, String?>? = this.minLengthLabels

    /**
     * recommended and notRecommended are kept opposite by their setters, except while both are
     * still false.
     */
    fun isCancelButtonSelected(): Boolean = this.recommended

    fun isSubmitButtonSelected(): Boolean = this.notRecommended

    fun isMerchantNameVisible(): Boolean = isRecommendInvalid()

    /**
     * Because every error needs its touched flag, a fresh form is valid and this returns true
     * before any focus change.
     */
    fun isFooterButtonEnabled(): Boolean = isValid()
    //endregion

    fun isValid(): Boolean =
        !(isCivilityInvalid() || isLastNameInvalid() || isFirstNameInvalid() || isTitleInvalid()
                || hasUnratedCriteria()
                || isReviewInvalid()
                || isRecommendInvalid())

    /**
     * Missing operation ids fall back to 0; only recommended is sent, so false stands for both a
     * "no" and no answer.
     */
    fun buildAddRequest(): UserAddReviewRequest =
        UserAddReviewRequest(
            2,
            this.operation?.id ?: 0,
            this.operation?.merchantId ?: 0,
            this.title,
            this.content ?: "",
            this.recommended,
            this.criteria.map { UserReviewCriteriaJson(it.label, it.rating.toFloat()) }
        )

    /**
     * Positional order differs from the add request: recommended comes before title here.
     */
    fun buildUpdateRequest(): UserUpdateReviewRequest =
        UserUpdateReviewRequest(
            2,
            this.review?.id ?: 0,
            this.recommended,
            this.title,
            this.content ?: "",
            this.criteria.map { UserReviewCriteriaJson(it.label, it.rating.toFloat()) }
        )

    // Every field above the focused one is marked as touched; the focused one only once it has lost focus.
    fun onFieldFocusChanged(edittextId: Int, hasFocus: Boolean = false) {
        // Civility has no focusable field here, so every call touches it.
        when (true) {
            true -> touchCivility(false)
            else -> {}
        }
        when (true) {
            (R.id.civilityLastNameEdit == edittextId) -> {
                // hasFocus true (entering the field) leaves it untouched; false (leaving it, or
                // the default) marks it. The return keeps later fields untouched.
                touchLastName(hasFocus)
                return
            }
            else -> touchLastName(false)
        }
        when (true) {
            (R.id.civilityFirstNameEdit == edittextId) -> {
                touchFirstName(hasFocus)
                return
            }
            else -> touchFirstName(false)
        }
        when (true) {
            (R.id.titleEdit == edittextId) -> {
                touchTitle(hasFocus)
                return
            }
            else -> touchTitle(false)
        }
        when (true) {
            // Reached only when the id is none of the last-name, first-name or title fields, e.g.
            // when focus enters reviewEdit, which touches civility, both names, title and criteria
            // but not the review.
            true -> touchCriteria(false)
            else -> {}
        }
        when (true) {
            (R.id.reviewEdit == edittextId) -> {
                touchReview(hasFocus)
                return
            }
            else -> touchReview(false)
        }
        // An unlisted id reaches here with every earlier field touched and touches recommend too;
        // for the yes or no buttons hasFocus decides as for the text fields.
        when (true) {
            (R.id.recommendNoButton == edittextId),
            (R.id.recommendYesButton == edittextId) -> touchRecommend(hasFocus)

            else -> touchRecommend(false)
        }
    }
}
