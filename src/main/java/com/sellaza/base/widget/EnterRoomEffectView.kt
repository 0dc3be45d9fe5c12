/*
 * Shows an entrance animation in a PAGView that every constructor creates full-size and adds as
 * the only child. Each load method reads a PAG file from a path, stores it in effectUrl, sets it
 * as the composition, optionally swaps the first text layer, the first image layer or both, and
 * then starts playback.
 */
package com.sellaza.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView

class EnterRoomEffectView : RelativeLayout {

    var pagView : PAGView
    /**
     * Holds the most recently loaded file; being lateinit, reading it before any load succeeds
     * throws.
     */
    lateinit var effectUrl : PAGFile

    constructor(context: Context) : super (context){
        pagView = PAGView (getContext())
        // -1 is MATCH_PARENT, so the animation fills this layout in both directions.
        pagView.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        addView(pagView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super (context, attrs) {
        pagView = PAGView(getContext())
        pagView.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        addView(pagView)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super (context, attrs, defStyleAttr) {
        pagView = PAGView(getContext())
        pagView.layoutParams = RelativeLayout.LayoutParams(-1, -1)
        addView(pagView)
    }


    fun addPagListener(listener : PAGView.PAGViewListener){
        pagView.addListener(listener)
    }

    fun isPlaying() : Boolean {
      return  pagView.isPlaying
    }

    fun loadEnterRoomEffect(url: String ) {
        // If the file cannot be loaded the method returns early, leaving any earlier composition
        // on screen.
        effectUrl = PAGFile.Load(url) ?: return
        pagView.setComposition(effectUrl)
        pagView.play()
    }

    fun replaceTextLoad(url: String, text: String){
        effectUrl = PAGFile.Load(url) ?: return
        pagView.setComposition(effectUrl)
        // With no text layer, the composition is set but play is never called.
        if (effectUrl.numTexts() <= 0) {
            return;
        }
        var textData = effectUrl.getTextData(0)
        // The font size is fixed here and only in this method, not in the combined text-and-image
        // load.
        textData.fontSize = 30.0F
        textData.text = text
        effectUrl.replaceText(0, textData)
        pagView.play()
    }

    fun replaceImgLoad(url: String, img: String){
        effectUrl = PAGFile.Load(url) ?: return
        pagView.setComposition(effectUrl)
        if (effectUrl.numImages() <= 0) {
            return;
        }
        // Only the image layer at index 0 is replaced; any others keep their content.
        effectUrl.replaceImage(0, PAGImage.FromPath(img))
        pagView.play()
    }
    
    fun replaceTextAndImgLoad(url: String, text: String, img: String){
        effectUrl = PAGFile.Load(url) ?: return
        pagView.setComposition(effectUrl)
        // The file needs at least one text layer and one image layer; if either is missing,
        // nothing is replaced and nothing plays.
        if (effectUrl.numTexts() <= 0) {
            return;
        }
        var textData = effectUrl.getTextData(0)

        if (effectUrl.numImages() <= 0) {
            return;
        }
        effectUrl.replaceImage(0, PAGImage.FromPath(img))
        textData.text = text
        effectUrl.replaceText(0, textData)
        pagView.play()
    }

}
