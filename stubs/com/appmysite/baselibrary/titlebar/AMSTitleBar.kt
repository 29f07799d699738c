// Stand-in for the base library's title bar: a left button, a heading and a right button.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class AMSTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    enum class LeftButton(val word: String) { MENU("Menu"), BACK("Back") }
    enum class RightButton(val word: String) { NONE(""), FILTER("Filter") }

    private var listener: TitleBarListener? = null
    private var left = LeftButton.BACK
    private var right = RightButton.NONE
    private val leftButton = Button(context)
    private val heading = TextView(context)
    private val rightButton = Button(context)

    init {
        addView(leftButton)
        addView(heading, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton)
        leftButton.setOnClickListener { listener?.onLeftButtonClicked(left) }
        rightButton.setOnClickListener { listener?.onRightButtonClicked(right) }
        setLeftButton(left)
        setRightButton(right)
    }

    fun setLeftButton(button: LeftButton) {
        left = button
        leftButton.text = button.word
    }

    fun setRightButton(button: RightButton) {
        right = button
        rightButton.text = button.word
        rightButton.visibility = if (button == RightButton.NONE) View.GONE else View.VISIBLE
    }

    fun setTitleBarHeading(text: String) {
        heading.text = text
    }

    fun setTitleBarListener(listener: TitleBarListener) {
        this.listener = listener
    }
}
