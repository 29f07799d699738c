// Stand-in for the base library's title bar listener.
package com.appmysite.baselibrary.titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarListener {
    fun onLeftButtonClicked(btnType: AMSTitleBar.LeftButton)
    fun onRightButtonClicked(btnType: AMSTitleBar.RightButton)
    fun onSearchOpened()
    fun onSearchClosed()
    fun onSearchTextChanged(newText: String)
}
