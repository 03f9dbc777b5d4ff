package app.appointments.ui;

import android.view.View;

public abstract class ListItemHolder2
{
    public abstract View getItemView();
}
