/*
 * Stand-in for Groupie's kotlin-android-extensions items (the library is not served): an item
 * whose view holder is the plain container view.
 */
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

open class GroupieViewHolder(val containerView: View) :
    com.xwray.groupie.GroupieViewHolder(containerView)

abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>() {
    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)
}
