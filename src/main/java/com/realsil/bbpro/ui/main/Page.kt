package com.realsil.bbpro.ui.main

import com.realsil.bbpro.R

/**
 * The tabs of MainNewActivity, in their order: title and icon of each.
 */
sealed class Page(val title: Int, val icon: Int) {

    object Home : Page(R.string.main_tab_home, R.drawable.ic_tab_home)

    object Mine : Page(R.string.main_tab_mine, R.drawable.ic_tab_mine)

    companion object {
        val pages: List<Page> = listOf(Home, Mine)
    }
}
