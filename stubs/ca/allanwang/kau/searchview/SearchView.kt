// Stand-in for KAU's search view (ca.allanwang.kau:searchview, JitPack only): not served by Maven.
// A search bar laid over the activity's content, opened from a toolbar menu item: typed text goes
// to textCallback, the keyboard's search action to searchCallback, the clear button to
// textClearedCallback, opening and closing to their listeners. Only the members the app calls.
package ca.allanwang.kau.searchview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.dalsano.photos.gallery.R

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    class Configs {
        var textCallback: (String, SearchView) -> Unit = { _, _ -> }
        var searchCallback: (String, SearchView) -> Boolean = { _, _ -> false }
        var textClearedCallback: ((SearchView) -> Boolean)? = null
        var openListener: ((SearchView) -> Unit)? = null
        var closeListener: ((SearchView) -> Unit)? = null
        var backgroundColor: Int = Color.WHITE
        var foregroundColor: Int = Color.BLACK
        var hintText: String? = null
        /**
         * Nothing in this stub reads this value, because it has no results list and so never shows
         * a "no results" message. KAU's search view lists search items below the bar and shows
         * this string when that list is empty.
         */
        var noResultsFound: Int = 0
        var textDebounceInterval: Long = 0L
        var shouldClearOnClose: Boolean = true
        var withDivider: Boolean = true
    }

    val configs = Configs()
    private val card = LinearLayout(context)
    private val back = ImageView(context)
    private val clear = ImageView(context)
    private val editText = AppCompatEditText(context)
    private val emit = Runnable { configs.textCallback(query, this) }

    val query: String get() = editText.text?.toString() ?: ""
    val isOpen: Boolean get() = visibility == VISIBLE

    var menuY: Int = 0
        set(value) {
            field = value
            (card.layoutParams as LayoutParams).topMargin = value
            card.requestLayout()
        }

    init {
        visibility = GONE
        editText.id = R.id.kau_search_edit_text
        editText.isSingleLine = true
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.background = null
        back.setImageResource(android.R.drawable.ic_menu_revert)
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        card.gravity = Gravity.CENTER_VERTICAL
        card.elevation = 4 * resources.displayMetrics.density
        card.addView(back)
        card.addView(editText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        card.addView(clear)
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        back.setOnClickListener { close() }
        clear.setOnClickListener {
            editText.setText("")
            if (configs.textClearedCallback?.invoke(this) != true) close()
        }
        editText.setOnEditorActionListener { _, _, _ -> configs.searchCallback(query, this) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                removeCallbacks(emit)
                if (configs.textDebounceInterval > 0) postDelayed(emit, configs.textDebounceInterval) else emit.run()
            }
        })
    }

    fun config(action: Configs.() -> Unit) {
        configs.action()
        card.setBackgroundColor(configs.backgroundColor)
        card.showDividers = if (configs.withDivider) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_NONE
        editText.setTextColor(configs.foregroundColor)
        editText.hint = configs.hintText
        back.setColorFilter(configs.foregroundColor)
        clear.setColorFilter(configs.foregroundColor)
    }

    fun open() {
        if (isOpen) return
        visibility = VISIBLE
        editText.requestFocus()
        inputMethods().showSoftInput(editText, 0)
        configs.openListener?.invoke(this)
    }

    fun close() {
        if (!isOpen) return
        if (configs.shouldClearOnClose) editText.setText("")
        inputMethods().hideSoftInputFromWindow(editText.windowToken, 0)
        visibility = GONE
        configs.closeListener?.invoke(this)
    }

    private fun inputMethods() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/** Lays a [SearchView] over the activity's content and opens it from the menu item [id]. */
fun Activity.bindSearchView(menu: Menu, id: Int, menuIconColor: Int = Color.WHITE,
                            config: SearchView.Configs.() -> Unit = {}): SearchView {
    val searchView = SearchView(this)
    searchView.config(config)
    findViewById<ViewGroup>(android.R.id.content)!!.addView(searchView)
    val item = menu.findItem(id)
    item.icon?.mutate()?.setTint(menuIconColor)
    item.setOnMenuItemClickListener {
        searchView.open()
        true
    }
    return searchView
}
