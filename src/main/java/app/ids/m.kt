package app.ids

enum class m(private val a: Int) {
  POSITIVE(0),
  NEGATIVE(1),
  NEUTRAL(2);

  fun a(): Int = a

  companion object a_2 {
    /**
     * Inverse of a(). Any index outside 0..2 throws IndexOutOfBoundsException.
     */
    fun a(index: Int): m = when (index) {
      0 -> POSITIVE
      1 -> NEGATIVE
      2 -> NEUTRAL
      else -> throw IndexOutOfBoundsException("$index is not an action button index.")
    }
  }
}
