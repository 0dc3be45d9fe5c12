// Stand-in for Anko 0.10.x (org.jetbrains.anko: View.backgroundResource).
package org.jetbrains.anko

import android.view.View

/** Sets the background from a drawable resource; like Anko's, it has no getter. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("'View.backgroundResource' property does not have a getter")
    set(v) = setBackgroundResource(v)
