package permission

import android.Manifest
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat

/** Before the system asks for the camera: says why, when the system says the user should be told. */
object PermissionRequest {
    fun prepare(activity: ComponentActivity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            Toast.makeText(activity, "扫描电脑上的配对二维码需要使用相机。", Toast.LENGTH_LONG).show()
        }
    }
}
