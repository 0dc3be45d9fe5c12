package com.quararen.base.weigdt

import com.kingja.loadsir.callback.Callback
import com.sellaza.app.R

/** The page shown while a list has nothing. */
class EmptyView : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_empty
}

/** The page shown when loading failed. */
class ErrorView : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_error
}

/** The page shown while loading. */
class LoadingView : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_loading
}

/** The page shown while there is no room. */
class RoomEmptyView : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_room_empty
}

/** The page shown when the session has ended. */
class TokenInvalidView : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_token_invalid
}
