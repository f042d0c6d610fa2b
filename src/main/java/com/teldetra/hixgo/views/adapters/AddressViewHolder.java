/*
 * Plain holder for one address row's views: text fields, a default checkbox, and edit and delete
 * icons.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    TextView postcodeText;
    TextView defaultLabel;
    TextView orderNumberText;
    CheckBox defaultCheckBox;
    ImageView editIcon;
    ImageView deleteIcon;
}
