/*
 * Builds POST requests that place an image under a staging path, taking the image from either a
 * Uri or a File. stageImageUri hands file Uris to stageImageFile, which opens the file as a
 * ParcelFileDescriptor. Content Uris are wrapped directly. In both cases the attachment goes under
 * a "file" key in a one-entry Bundle, and the caller gets back the request object together with
 * its callback.
 */
package photo.upload

import app.text.StringConstants
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import f1.E_2
import f1.K_2
import f1.a_2
import f1.n_2
import java.io.File
import java.io.FileNotFoundException
import v1.EventParser

object PhotoStaging {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageUri(accessToken: a_2?, imageUri: Uri, callback: E_2.b_2?): E_2 {
        val path = imageUri.path

        val bundle: Bundle
        val imageRequest: E_2

        // A file Uri whose path is null does not go to stageImageFile; unless it is also a content
        // Uri, it ends in the n_2 exception below.
        if (EventParser.isFileUri(imageUri) && path != null) {
            return stageImageFile(accessToken, File(path), callback)
        } else if (!EventParser.isContentUri(imageUri)) {
            throw n_2("The image Uri must be either a file:// or content:// Uri")
        }

        val file = E_2.f_2(imageUri, "image/png")
        bundle = Bundle(1)
        bundle.putParcelable("file", file)
        imageRequest = E_2(accessToken, "me/staging_resources", bundle, K_2.POST, callback)

        return imageRequest
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageFile(accessToken: a_2?, file: File?, callback: E_2.b_2?): E_2 {
        val descriptor = ParcelFileDescriptor.open(file, 0x10000000)
        val iFile = E_2.f_2(descriptor, "image/png")
        val params = Bundle(1)
        params.putParcelable("file", iFile)
        // Unlike stageImageUri, this request is built with the path from
        // StringConstants.REQUEST_PATH.
        return E_2(accessToken, StringConstants.REQUEST_PATH, params, K_2.POST, callback)
    }
}
