/*
 * Waits on Google Play services availability, checking again on every resume. When the check
 * returns 0, it relaunches the activity class from the "src_activity_class" extra and finishes.
 * Otherwise it shows the library's non-cancelable error dialog, or finishes if there is none.
 * onPause dismisses and drops that dialog, so each resume builds a fresh one.
 */
package com.ixdator.android.plslibrary

import android.app.Dialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.GoogleApiAvailability

class PLsGPSCheckActivity : AppCompatActivity() {
    companion object

    private var dialog: Dialog? = null

    override fun onPause() {
        super.onPause()

        this.dialog?.let {
            if (it.isShowing) it.dismiss()
            this.dialog = null
        }
    }

    override fun onResume() {
        super.onResume()

        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (code == 0) {
            val sourceClass = intent.getSerializableExtra("src_activity_class") as Class<*>
            val intent = Intent(this, sourceClass)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // CLEAR_TOP removes activities above an existing instance of the source activity
            // instead of stacking a new one.
            intent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
            return
        }

        this.dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, code)
        if (this.dialog != null) {
            this.dialog!!.setCanceledOnTouchOutside(false)
            this.dialog!!.setCancelable(false)
            this.dialog!!.show()
        } else
            finish()
    }
}
