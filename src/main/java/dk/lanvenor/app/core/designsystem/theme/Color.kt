package dk.lanvenor.app.core.designsystem.theme

import androidx.compose.ui.graphics.Color

// The app palette; the same values stand as colour resources in res/values/colors.xml.

// Tints
val tint1 = Color(0xFF1E3A8A)
val tint2 = Color(0xFF0096D6)

// Text
val label1 = Color(0xFF14161F)
val label2 = Color(0xFF5C6070)
val label3 = Color(0xFF8A8E9E)

// Text on a coloured or dark background
val onColor1 = Color(0xFFFFFFFF)
val onColor2 = Color(0xB3FFFFFF)

// Surfaces
val background1 = Color(0xFFF5F6FA)
val background2 = Color(0xFFE8E9EE)
val backgroundDark = Color(0xFF16181F)
val separator1 = Color(0xFFDADCE3)
val transparent = Color(0x00000000)

// Errors and warnings (light and dark mode)
val warning = Color(0xFFD6001C)
val warningDark = Color(0xFFFF5A5F)

// Metro lines
val metroM1 = Color(0xFF00814F)
val metroM2 = Color(0xFFE8A200)
val metroM3 = Color(0xFFD6001C)
val metroM4 = Color(0xFF0080C6)
val metroDefault = Color(0xFF5B6770)

// S-train lines and regional trains
val dsbA = Color(0xFF0096DC)
val dsbB = Color(0xFF3F9C35)
val dsbBx = Color(0xFF7FB24A)
val dsbC = Color(0xFFE07000)
val dsbE = Color(0xFF6C5CA8)
val dsbF = Color(0xFFD9A400)
val dsbH = Color(0xFFC8102E)
val dsbDefault = Color(0xFFB41730)
val dsbRegional = Color(0xFF2E7D32)

// Bus lines
val moviaA = Color(0xFFC8102E)
val moviaC = Color(0xFF00A39A)
val moviaE = Color(0xFF2E8B57)
val moviaS = Color(0xFF0064B4)
val moviaDefault = Color(0xFFD19A00)

// Placeholder for a line whose colour could not be read: loud on purpose, so it is noticed
val ugliest = Color(0xFFFF00FF)
