package Sai2D.Girly.wallpaper.network.model

import com.google.gson.annotations.SerializedName

/**
 * A board's pins as the photo API returns them: "data" holds the pins and the board, whose owner
 * posted them.
 */
data class ListPhotoPinterestResponse(
    @SerializedName("data") val data: BoardPins = BoardPins()
)

data class BoardPins(
    @SerializedName("pins") val pins: List<Pin> = emptyList(),
    @SerializedName("board") val board: Board = Board()
)

data class Board(
    @SerializedName("owner") val owner: User = User()
)

/**
 * images maps a size key ("237x" for the grid, "564x" for the large view) to that image.
 */
data class Pin(
    @SerializedName("id") val id: String = "",
    @SerializedName("images") val images: Map<String, PinImage> = emptyMap(),
    @SerializedName("aggregated_pin_data") val aggregatedPinData: AggregatedPinData = AggregatedPinData()
)

data class PinImage(
    @SerializedName("url") val url: String = ""
)
