/*
 * Shows one template's cover with a blinking hint arrow and, when the user taps the make button,
 * lets them pick one gallery image. The image path goes to LoadingUtils.onSegmentHDCommonImage on
 * a worker thread, and an image URL is read from the JSON text it returns. That URL is downloaded
 * with OkHttp and written as a PNG into the cache directory. A main-thread Handler message then
 * opens MeijTemplateMakeActivity with the template, both positions and the saved path. Every
 * failure hides the Lottie loading view and shows a toast.
 */
package com.evletor.sdk.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.evletor.sdk.R
import com.evletor.sdk.aliyun.utils.LoadingUtils
import com.evletor.sdk.entity.TemplateModel
import com.evletor.sdk.meij.MeijTemplateMakeActivity
import com.evletor.sdk.util.PictureGlideEngine
import com.umeng.analytics.MobclickAgent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TemplateDetailFragment : BaseFragment() {
    /**
     * typePos and position come from the arguments and are passed on unchanged as extras to the
     * make screen.
     */
    private var typePos = 0
    private var position = 0
    private lateinit var data: TemplateModel
    /**
     * Set by createFileWithByte just before message 11 is sent, so the handler reads the path of
     * the file that was just written; null until a save succeeds.
     */
    private var imgLocalPath: String? = null
    private lateinit var ivUp: ImageView
    /**
     * This Handler only drives the arrow-blink loop; the Handler declared further down opens the
     * make screen.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    internal lateinit var loadView: LottieAnimationView
    /**
     * Chooses where the image URL sits in the reply: true reads body.data.result.imageUrl, false
     * reads body.data.imageURL.
     */
    internal val isHD = true

    companion object {
        /**
         * The keys must match the ones initView reads. data is stored as Serializable, so
         * TemplateModel must be Serializable for the cast in initView to work.
         */
        fun newInstance(typePos: Int, position: Int, data: TemplateModel): TemplateDetailFragment {
            val args = Bundle()
            Log.i("MyTAG", "---------------data1:$data")
            args.putInt("typePos", typePos)
            args.putInt("position", position)
            args.putSerializable("data", data)
            val fragment = TemplateDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.meij_fragment_template_detail
    }

    override fun initView(view: View) {
        ivUp = view.findViewById(R.id.ivUp)
        loadView = view.findViewById(R.id.loadView)
        // data is assigned only here, so the fragment must be built through newInstance before the
        // make-screen handler reads data.
        if (arguments != null) {
            val args = requireArguments()
            typePos = args.getInt("typePos", 0)
            position = args.getInt("position", 0)
            data = args.getSerializable("data") as TemplateModel
            Log.i("MyTAG", "---------------data222222:")
            Log.i("MyTAG", "---------------data2:$data")
            val ivCover = view.findViewById<ImageView>(R.id.ivCover)
            // Glide is bound to this fragment, so the cover request follows the fragment's
            // lifecycle.
            Glide.with(this).load(data.coverHd).into(ivCover)
            // Blinks the hint arrow every two seconds
            runnable = Runnable {
                if (activity != null) {
                    activity?.runOnUiThread {
                        // Alpha goes 1 to 0 to 1 over 2000 ms, the same as the repost delay, so
                        // one fade cycle runs per tick.
                        ObjectAnimator.ofFloat(ivUp, "alpha", 1f, 0f, 1f).setDuration(2000).start()
                    }
                } else {
                    // Detached: the blinking stops here and isn't posted again.
                    mHandler.removeCallbacks(runnable!!)
                    return@Runnable
                }
                // The runnable reposts itself, which makes the loop; the first tick comes 2000 ms
                // after initView.
                mHandler.postDelayed(runnable!!, 2000)
            }
            mHandler.postDelayed(runnable!!, 2000)
        }
        val tvMake: TextView = view.findViewById(R.id.text_make)
        tvMake.setOnClickListener {
            // The gallery is limited to images, allows one pick and skips compression, so realPath
            // refers to the picked file as stored.
            PictureSelector.create(this@TemplateDetailFragment)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .isCompress(false)
                    .imageEngine(PictureGlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: MutableList<LocalMedia?>) {
                            // An empty result does nothing, and the loading view stays hidden.
                            if (result.isNotEmpty()) {
                                loadView.visibility = View.VISIBLE
                                loadView.setImageAssetsFolder("cover/")
                                loadView.setAnimation("loading.json")
                                loadView.playAnimation()

                                // Only the first item is used, which matches maxSelectNum(1).
                                val realPath = result[0]?.realPath
                                // onSegmentHDCommonImage returns its result directly, so it runs
                                // here off the main thread. Every view change below is posted with
                                // runOnUiThread and is dropped if the fragment has no activity.
                                Thread {
                                    var imageUrl: String? = null
                                    val segmentResult = LoadingUtils.onSegmentHDCommonImage(realPath)
                                    // A null or empty reply gets the same toast as a failed
                                    // status.
                                    if (!TextUtils.isEmpty(segmentResult)) {
                                        // Text that isn't a JSON object, or one without statusCode
                                        // or body, ends in the same toast as a failed status.
                                        val json = runCatching { JSON.parseObject(segmentResult) }.getOrNull()
                                        val statusCode: Int? = json?.getInteger("statusCode")
                                        // Example:
                                        // {"statusCode":200,"body":{"data":{"result":{"imageUrl":"x"}}}}
                                        // leads to download("x"). A statusCode of 500, or none at
                                        // all, takes the else branch.
                                        if (statusCode == 200) {
                                            val jsData = json?.getJSONObject("body")?.getJSONObject("data")
                                            if (isHD) {
                                                val jsResult = jsData?.getJSONObject("result")

                                                if (jsResult != null) {
                                                    imageUrl = jsResult.getString("imageUrl")
                                                }

                                            } else {
                                                imageUrl = jsData?.getString("imageURL")
                                            }
                                            if (imageUrl != null) {
                                                // download works asynchronously, so the loading
                                                // animation keeps playing until one of its callbacks
                                                // stops it.
                                                download(imageUrl)
                                            } else {
                                                activity?.runOnUiThread {
                                                    loadView.cancelAnimation()
                                                    loadView.visibility = View.GONE
                                                    Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        } else {
                                            activity?.runOnUiThread {
                                                loadView.cancelAnimation()
                                                loadView.visibility = View.GONE
                                                Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    } else {
                                        activity?.runOnUiThread {
                                            loadView.cancelAnimation()
                                            loadView.visibility = View.GONE
                                            Toast.makeText(activity, "识别结果有误", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }.start()
                            }
                        }

                        override fun onCancel() {}
                    })
        }

    }

    lateinit var mEditResultContract: ActivityResultLauncher<String>

    // Opens the make screen once the processed image has been saved locally
    private val handler = Handler(Looper.getMainLooper()) {
        // The user may have left before this message ran; nothing opens then.
        if (!isAdded) return@Handler true
        // A fileFront that is blank after trimming is set to null on the shared data object before
        // it is sent, so the make screen gets null instead of whitespace.
        if (data.fileFront != null) {
            if ("" == data.fileFront!!.trim()) {
                data.fileFront = null
            }
        }

        // The "local" extra carries the cached PNG path written by createFileWithByte.
        startActivity(Intent(activity, MeijTemplateMakeActivity::class.java)
                .putExtra("data", data)
                .putExtra("typePos", typePos)
                .putExtra("position", position)
                .putExtra("local", imgLocalPath))
        true
    }


    lateinit var mAlbumActivityResultForEdit: ActivityResultLauncher<Void>

    private fun download(path: String) {
        // OkHttp runs these callbacks on its own thread, so every UI change is posted to the
        // activity's UI thread.
        OkHttpClient().newCall(Request.Builder().url(path).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // If the fragment has already left its activity, the failure is dropped silently.
                val act = activity ?: return
                act.runOnUiThread {
                    loadView.cancelAnimation()
                    loadView.visibility = View.GONE
                    Toast.makeText(act, "图片加载失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // An error status is a failed download, not an image.
                if (!response.isSuccessful) {
                    response.close()
                    return onFailure(call, IOException("HTTP " + response.code))
                }
                val act = activity ?: return
                // bytes() reads the whole body into memory on the callback thread before the hop
                // to the UI thread.
                val bytes = response.body!!.bytes()
                act.runOnUiThread {
                    loadView.cancelAnimation()
                    loadView.visibility = View.GONE

                    // The loading view is hidden before the file is saved, and the write itself
                    // goes to another thread to keep file IO off the UI thread.
                    Thread {
                        createFileWithByte(bytes)
                    }.start()
                }
            }
        })
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it writes the bytes to cacheDir as
     * <current epoch millis>.png and hands off to the handler.
     */
    private fun createFileWithByte(bytes: ByteArray) {
        activity?.let {
            val dashi = "${it.cacheDir}${File.separator}dashi"
            val dashiFile = File(dashi)
            if (!dashiFile.exists()) {
                dashiFile.mkdirs()
            }
            val myCaptureFile = File(it.cacheDir, "${System.currentTimeMillis()}.png")
            var fos: FileOutputStream? = null
            var bos: BufferedOutputStream? = null
            try {
                // Deleting and then creating leaves an empty file with that name before the write;
                // two saves in the same millisecond would share one name.
                if (myCaptureFile.exists()) {
                    myCaptureFile.delete()
                }
                myCaptureFile.createNewFile()
                fos = FileOutputStream(myCaptureFile)
                bos = BufferedOutputStream(fos)
                bos.write(bytes)
                bos.flush()

                imgLocalPath = myCaptureFile.absolutePath
                // This is reached only after the bytes are written and flushed. If the write
                // throws, nothing opens and the user is told.
                handler.sendEmptyMessage(11)
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures while creating or writing the file end here, so no make screen opens.
                it.runOnUiThread { Toast.makeText(it, "图片保存失败", Toast.LENGTH_SHORT).show() }
            } finally {
                // Each close has its own try, so a failure closing one stream does not skip
                // closing the other.
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    bos?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // onPageStart here and onPageEnd in onPause bracket the time the page is in the foreground
        // for MobclickAgent.
        MobclickAgent.onPageStart("TemplateDetailFragment")
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one given to onPageStart so the two calls pair up.
        MobclickAgent.onPageEnd("TemplateDetailFragment")
    }
}
