package app.ids

enum class WhichButton(val index: Int) {
  POSITIVE(0),
  NEGATIVE(1),
  NEUTRAL(2);

  companion object {
    /**
     * Inverse of index. Any index outside 0..2 throws IndexOutOfBoundsException.
     */
    fun fromIndex(index: Int): WhichButton = when (index) {
      0 -> POSITIVE
      1 -> NEGATIVE
      2 -> NEUTRAL
      else -> throw IndexOutOfBoundsException("$index is not an action button index.")
    }
  }
}
