/*
 * Shared mutable defaults: a source id, a tag list, a fixed page size and an item cap.
 */
package Sai2D.Girly.wallpaper.config

object WallpaperSettings {
    var sourceId:String = "sample_user"
    var tags = listOf("Anime", "girly art" , "black" , "sky" , "Cool Sky", "purple")
    val pageSize:Int = 50
    var maxItems:Int = 50
}
