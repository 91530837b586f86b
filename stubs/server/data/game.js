/* Tiny HTML5 game served by the stand-in server (stubs/server), one per keyname (GAME_KEYNAME is
   replaced when the zip is built). Tap the circle as often as you can in 20 s; at the end the
   score goes to the app's JavaScript bridge (helpers/WebAppInterface: UbCaptureScreenshot, UbFinGame). */
(function () {
  var KEY = "GAME_KEYNAME", SEGUNDOS = 20;
  function puente() {
    for (var k in window) {
      try { if (window[k] && typeof window[k].UbFinGame == "function") return window[k]; } catch (e) {}
    }
    return null;
  }
  function empezar() {
    var c = document.createElement("canvas"), g = c.getContext("2d"), puntos = 0, t0 = Date.now(), x, y, r = 40;
    c.width = window.innerWidth; c.height = window.innerHeight;
    document.body.style.margin = "0";
    document.body.appendChild(c);
    function mover() { x = r + Math.random() * (c.width - 2 * r); y = r + Math.random() * (c.height - 2 * r); }
    function pintar() {
      var quedan = SEGUNDOS - Math.floor((Date.now() - t0) / 1000);
      g.fillStyle = "#ffffff"; g.fillRect(0, 0, c.width, c.height);
      g.fillStyle = "#ff6600"; g.beginPath(); g.arc(x, y, r, 0, 2 * Math.PI); g.fill();
      g.fillStyle = "#000000"; g.font = "24px sans-serif";
      g.fillText(KEY + "  " + puntos + " puntos  " + Math.max(quedan, 0) + " s", 10, 30);
      if (quedan > 0) setTimeout(pintar, 100); else fin();
    }
    c.onclick = function (e) {
      var dx = e.clientX - x, dy = e.clientY - y;
      if (dx * dx + dy * dy <= r * r) { puntos += 10; mover(); }
    };
    function fin() {
      c.onclick = null;
      var b = puente();
      if (!b) return;
      b.UbCaptureScreenshot(c.toDataURL("image/png").split(",")[1]);
      b.UbFinGame(KEY, String(puntos), String(SEGUNDOS), String(1 + Math.floor(puntos / 100)));
    }
    mover();
    pintar();
  }
  if (document.body) empezar(); else window.addEventListener("load", empezar);
})();
