package com.elvinix.it.stampasportivarss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NoticiasItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Noticias activity;

    NoticiasItemClickListener(Activity_Noticias activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, Navegador.class);
        // The position indexes activity.noticias directly, so that list must match the adapter's
        // order. The entry goes to Navegador under key "parametro".
        intent.putExtra("parametro", activity.noticias.get(position));
        activity.startActivity(intent);
    }
}
