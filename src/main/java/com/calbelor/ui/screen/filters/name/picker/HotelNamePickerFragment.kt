package com.calbelor.ui.screen.filters.name.picker

import androidx.fragment.app.Fragment

// Placeholder so FiltersRouter compiles; replaced by the real picker from L-pick.
class HotelNamePickerFragment : Fragment()
