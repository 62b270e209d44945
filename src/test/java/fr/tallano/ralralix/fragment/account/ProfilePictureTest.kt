/*
 * Tests the avatar bottom sheet of the account tab in Robolectric. openSheet launches the account
 * link and hands over to openSheetOf, which calls showAvatarDialog and waits for the sheet under
 * its tag. The gallery test follows the chain of activity results by hand: the pick intent is
 * answered with a small JPEG, the crop intent is run through a real CropImageActivity whose result
 * is fed back, and the upload is then checked on the backend and on the current user. The camera
 * test registers a camera activity so the capture intent resolves, then checks the output URI
 * passed to it.
 */
package fr.tallano.ralralix.fragment.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.UserManager
import com.theartofdev.edmodo.cropper.CropImageActivity
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.fragment.account.edit.EditAvatarBSDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J45: the profile picture sheet of the account tab: gallery, crop, upload and delete; camera hand-over. */
class ProfilePictureTest : AppTest() {

    /**
     * Counts one launch and signs in before each test, so the account tab opens for a known user.
     */
    @Before
    fun signedIn() {
        AppPreferences(app).onAppLaunch(null)
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
    }

    /**
     * Returns the activity together with its open sheet, because the tests need both the sheet's
     * views and the activity's started intents.
     */
    private fun openSheet(): Pair<SingleActivity, EditAvatarBSDialogFragment> {
        val activity = launch("ralralix://account")
        runFor(Duration.ofSeconds(20)) { activity.getAccountFragment().isResumed }
        return activity to openSheetOf(activity)
    }

    /**
     * Can be called again on the same activity, as the gallery test does once the upload has
     * finished.
     */
    private fun openSheetOf(activity: SingleActivity): EditAvatarBSDialogFragment {
        val account = activity.getAccountFragment()
        account.showAvatarDialog()
        // findFragmentByTag returns null until the transaction runs, so comparing with true counts
        // an absent sheet as not ready.
        runFor(Duration.ofSeconds(3)) { account.childFragmentManager.findFragmentByTag("bottom_sheet_dialog_edit_avatar")?.isResumed == true }
        return account.childFragmentManager.findFragmentByTag("bottom_sheet_dialog_edit_avatar") as EditAvatarBSDialogFragment
    }

    @Test
    fun galleryPictureIsCroppedUploadedThenDeleted() {
        val (activity, sheet) = openSheet()
        sheet.dialog!!.findViewById<View>(R.id.bottom_sheet_edit_avatar_pick_gallery).performClick()
        // nextStartedActivityForResult pops the recorded request, so the crop request read later
        // is the next one in the queue.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val photo = File(app.cacheDir, "picked.jpg")
        // A 40×40 bitmap compressed as JPEG at quality 90 gives a real image file that the cropper
        // can decode.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Delivers RESULT_OK to the activity, as if the gallery had returned the file's URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        // setup() runs the crop activity through its lifecycle; its result code and intent are
        // then forwarded to the account activity.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The upload counts as done once the current user has an image.
        runFor(Duration.ofSeconds(10)) { AppState.getCurrentUser()?.getImage() != null }
        assertNotNull(backend.user("alice")["image"])
        // The server and the local user must hold the same image value.
        assertEquals(backend.user("alice")["image"], AppState.getCurrentUser()?.getImage())

        // the sheet now offers to delete the picture: confirmed, the server forgets it
        val again = openSheetOf(activity)
        // Deleting asks for confirmation first; the positive button of the latest AlertDialog
        // confirms it.
        again.dialog!!.findViewById<View>(R.id.bottom_sheet_edit_avatar_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server's image field becomes null only after the delete request succeeds.
        runFor(Duration.ofSeconds(10)) { backend.user("alice")["image"] == null }
        assertNull(backend.user("alice")["image"])
    }

    @Test
    fun cameraIsHandedTheFileToWriteThePhotoTo() {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the camera intent resolves to an
        // activity in the test.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val (activity, sheet) = openSheet()
        sheet.dialog!!.findViewById<View>(R.id.bottom_sheet_edit_avatar_pick_camera).performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The sheet keeps photoUri, and the same URI must be the capture's EXTRA_OUTPUT.
        assertEquals(sheet.photoUri, capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // The URI's authority is the app's file provider.
        assertEquals("fr.tallano.ralralix.provider", sheet.photoUri!!.authority)
    }
}
