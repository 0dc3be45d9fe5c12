/*
 * Shows a user's photos in a three-column grid; when that user is the signed-in one, it also lets
 * them add photos up to nine and delete existing ones. setViewData reads the uid and asks
 * AlbumViewModel for the media, and three LiveData observers then drive the screen: a new list
 * replaces the album, a finished upload triggers a reload, and a finished delete removes one row.
 * Adding goes footer tap, permission check, picker, uploadUserMedia; deleting goes delete icon,
 * PhotoDeleteDialog confirmation, deleteUserMedia.
 */
package com.sellaza.base.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.mediapicker.PickCallback
import com.sellaza.base.BaseActivity
import com.sellaza.base.R
import com.sellaza.base.bean.AlbumModel
import com.sellaza.base.dialog.PhotoDeleteDialog
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.GlideHelper
import com.sellaza.base.viewmodel.AlbumViewModel
import com.sellaza.base.widget.LoadingDialog
import com.quararen.matisse.KdMatisse
import com.quararen.matisse.MimeType
import java.util.EnumSet

class AlbumActivity : BaseActivity<AlbumViewModel>() {
    private var isShow = true
    private lateinit var uid: String
    /**
     * Holds the media_id of the photo whose delete icon was tapped last. The dialog listener sends
     * this id, and deleteLiveData then removes the row at deletePosition, so both values describe
     * the same tap.
     */
    private var deleteIds: String = ""
    private val dialog = PhotoDeleteDialog()
    private var photoList: ArrayList<AlbumModel> = arrayListOf()

    override fun observeLiveData() {
        viewModel.albumLiveData.observe(this, androidx.lifecycle.Observer<List<AlbumModel>> { list ->
            photoList.clear()
            photoList.addAll(list)
            isShowAdd()
            mAdapter.setNewData(photoList)
        })
        viewModel.deleteLiveData.observe(this, androidx.lifecycle.Observer {
            // The row is removed at the position saved when the icon was tapped; the album is not
            // fetched again after a delete.
            mAdapter.data.removeAt(deletePosition)
            isShowAdd()
            mAdapter.notifyItemRemoved(deletePosition)
        })

        viewModel.updateLiveData.observe(this, androidx.lifecycle.Observer {
            // A finished upload fetches the whole album again, and albumLiveData then replaces the
            // list.
            viewModel.getUserMedia(uid.toInt())
        })
    }

    /**
     * Only the owner gets the add footer. At 9 or more photos it is removed; below 9 it is added
     * only if absent, so repeated calls do not stack a second footer. For other users nothing
     * changes.
     */
    private fun isShowAdd() {
        if (TextUtils.equals(uid, UserInfoManager.getUserIdtoString())) {
            if (photoList.size >= 9) {
                mAdapter.removeFooterView(footView)
                return
            }
            if (mAdapter.footerLayoutCount == 0) {
                mAdapter.addFooterView(footView)
            }
        }
    }

    private fun isShowEdit() {
        if (TextUtils.equals(uid, UserInfoManager.getUserIdtoString())) {
            findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Puts the uid under the "adminUid" extra that setViewData reads; it must parse as an Int,
         * because it reaches getUserMedia through toInt().
         */
        fun startAlbum(context: Context, uid: String) {
            val intent = Intent(context, AlbumActivity::class.java)
            val bundle = Bundle()
            bundle.putString("adminUid", uid)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val permissionManifest = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private fun permissionCheck() {
        // Set to -1 if either the camera or the storage permission is not granted, since both are
        // needed to open the picker.
        var flage = 0
        permissionManifest.forEach {
            val permissionNum = PermissionChecker.checkSelfPermission(this, it)
            if (permissionNum != PermissionChecker.PERMISSION_GRANTED) {
                flage = -1
            }
        }
        if (flage != -1) {
            // The picker's limit is the room left under nine; for example, with 7 photos the user
            // can choose at most 2.
            showPhotoPickDialog(9 - photoList.size)
        } else {
            // Permissions are requested only once per activity instance; later taps with a
            // permission still missing show a toast instead of asking again.
            if (permissionTime > 0) {
                val toast = Toast.makeText(this, "您已拒绝访问相机权限，未避免频繁访问暂时无法使用改功能，您可在设置中开启权限使用改功能", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                ActivityCompat.requestPermissions(this, permissionManifest, 1)
                permissionTime++
            }
        }
    }

    private fun showPhotoPickDialog(num: Int) {
        val matisse = KdMatisse(this)
        val typeSet = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP)
        matisse.choose(typeSet, true)
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(num)
                .countable(true)
                .thumbnailScale(0.85F)
                .forResult(object : PickCallback {
                    override fun onSuccess(list: List<String>) {
                        LoadingDialog.getInstance().showLoadingDialog(this@AlbumActivity)
                        viewModel.uploadUserMedia(list)
                    }

                    override fun onCancel() {
                    }

                    override fun onPermissonNotGet(permission: String) {

                    }
                })
    }

    private var deletePosition = 0
    private lateinit var footView: View
    private lateinit var mAdapter: AlbumAdapter
    override fun requestLayoutId(): Int {
        return R.layout.activity_album
    }


    private var permissionTime: Int = 0
    override fun setViewData(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            uid = intent.getStringExtra("adminUid")
        }
        isShowEdit()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        footView = LayoutInflater.from(activityContext).inflate(R.layout.footer_album, null)
        footView.setOnClickListener { permissionCheck() }
        mAdapter = AlbumAdapter()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                deletePosition = position
                val albumModel = mAdapter.data[position]
                deleteIds = albumModel.media_id
                dialog.show(supportFragmentManager)
            }
        }
        viewModel.getUserMedia(uid.toInt())
        // Runs on dialog confirmation and deletes by the media_id saved when the icon was tapped.
        dialog.listener = {
            viewModel.deleteUserMedia(deleteIds)
        }
        findViewById<RecyclerView>(R.id.rv_album).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_album).layoutManager = GridLayoutManager(this@AlbumActivity,3)
        findViewById<TextView>(R.id.tv_edit).setOnClickListener {
             // With isShow true, the tap turns the delete icons on and relabels the button 取消;
             // with isShow false, it turns them off and restores 编辑. The flag flips last, so the
             // adapter receives the value from before the tap.
             if(isShow) {
                 findViewById<TextView>(R.id.tv_edit).text = "取消"
             }else {
                 findViewById<TextView>(R.id.tv_edit).text = "编辑"
             }
            mAdapter.isDeleteShow(isShow)
            mAdapter.notifyDataSetChanged()
            isShow  = !isShow
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    class AlbumAdapter : BaseQuickAdapter<AlbumModel, BaseViewHolder>(
            R.layout.item_album,
            arrayListOf()
    ) {
        /**
         * Controls whether each row shows its delete icon. isDeleteShow only stores the value, so
         * it takes effect when rows are next bound, which is why the caller refreshes the adapter
         * afterwards.
         */
        private var mIsShow = false
        fun isDeleteShow(isShow: Boolean) {
            mIsShow = isShow
        }
         override fun convert(helper: BaseViewHolder,  item: AlbumModel) {
            GlideHelper.loadImage(helper.getView<ImageView>(R.id.iv_album), item.path)
             helper.setVisible(R.id.iv_delete, mIsShow)
             // Registers iv_delete for child clicks, so the activity's setOnItemChildClickListener
             // receives the tap along with the row position.
             helper.addOnClickListener(R.id.iv_delete)
        }
    }
}
