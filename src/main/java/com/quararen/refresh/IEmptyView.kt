package com.quararen.refresh

/**
 * A view a refreshable list shows in place of its rows when it has none.
 */
interface IEmptyView
