package com.alrovio.gimnasio.util;

import com.alrovio.gimnasio.models.Page;

import java.util.ArrayList;

/**
 * The last element of History is the current page; Next is a pending page that goNext() appends.
 */
public class Navigator {

    /* Siguiente */
    private Page Next = null;
    /* Historial de navegación */
    private ArrayList<Page> History = new ArrayList<Page>();

    public Navigator() {
        Next = null;
    }

    /* Devuelve el siguiente */
    public Page getNext() {
        return this.Next;
    }

    /* Actualiza el siguiente */
    public void setNext(Page next) {

        // A page equal to the current one is ignored, so navigating to the same page does not push
        // a duplicate.
        if (next == null) {
            this.Next = null;
        } else {
            /* Actual */
            Page a = this.getActual();

            /* Si no tiene actual */
            if (a == null) {
                this.Next = next;

              /* Si la página actual es distinta a la que estamos mandando */
            } else if (a.getId() != next.getId()) {
                this.Next = next;

              /* Si los argumentos son distintos a los que estamos mandando */
            } else if (a.getArgs() != next.getArgs()) {
                this.Next = next;
            }
        }
    }

    /* Asignar el siguiente con el int id */
    public void setNext(int n) {
        this.setNext(new Page(n));
    }

    public Page getActual() {
        return this.History.size() > 0 ? this.History.get(this.History.size() - 1) : null;
    }

    /**
     * If the page matches the current one, Next stays null and History is left unchanged.
     */
    public void setActual(Page actual) {
        this.setNext(actual);
        this.goNext();
    }

    /* Pasar a siguiente */
    public Boolean goNext() {

        /* Respuesta */
        Boolean b = false;

        /* Si está definido el siguiente */
        if (this.getNext() != null) {
            /* Agregamos a la navegación */
            this.History.add(this.Next);
            /* Borramos: next */
            this.setNext(null);

            b = true;
        }

        return b;
    }

    /* Ir hacia atrás */
    public void goBack() {
        // The first page is never removed, so going back from the root does nothing.
        if (this.History.size() > 1) {
            /* Eliminamos la última página */
            this.History.remove(this.History.size() - 1);
            /* Agregamos la página */
            this.setActual(this.History.get(this.History.size() - 1));
        }
    }

    public int getActualId() {
        if (this.History.size() == 0) {
            // -1 means an empty history.
            return -1;
        } else {
            return this.getActual().getId();
        }
    }

    /* Presionar botón del menu */
    public Page changeActual(Page p) {

        /* La página actual (nueva) */
        Page actual = null;

        /* Si hay historial */
        if (this.History.size() > 1) {
            /* Borramos actual */
            this.History.remove(this.History.size() - 1);
            /* Asignamos nuevo actual */
            this.setActual(p);
            /* Asignamos */
            actual = this.getActual();
        }

        return actual;
    }

    /* Si es el primer elemento */
    public Boolean isFirst() {
        // True only when the single page is the root.
        return this.History.size() == 1 ? true : false;
    }

    public void reset() {
        this.History = new ArrayList<Page>();
        this.Next = null;
    }
}
