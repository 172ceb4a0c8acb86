// Seat map page script. The app builds the page: the coach plan (svg) in #coach, then the
// passengers' seats in #selected-seats (one li per seat, data-place-id). Free seats are marked
// tappable and the passengers' seats marked selected; a tap is reported to the app through the
// bridge window.Android.onSeatClicked(id, placeId, type, inventoryClass, seatProperties).
(function () {
    var selected = {};
    var items = document.querySelectorAll('#selected-seats li');
    for (var i = 0; i < items.length; i++) {
        selected[items[i].getAttribute('data-place-id')] = items[i].textContent;
    }

    function seatType(el) {
        var type = el.getAttribute('data-type');
        if (type) return type;
        var use = el.tagName.toLowerCase() === 'use' ? el : el.querySelector('use');
        return use ? (use.getAttribute('href') || use.getAttribute('xlink:href') || '') : '';
    }

    var seats = document.querySelectorAll('#coach [data-place-id]');
    for (var j = 0; j < seats.length; j++) {
        var seat = seats[j];
        var placeId = seat.getAttribute('data-place-id');
        if (selected.hasOwnProperty(placeId)) {
            seat.setAttribute('class', (seat.getAttribute('class') || '') + ' selected');
            seat.style.fill = '#1f7a3a';
        } else if ((seat.getAttribute('class') || '').indexOf('taken') >= 0) {
            seat.style.fill = '#9e9e9e';
            continue;
        } else {
            seat.style.fill = '#ffffff';
            seat.style.stroke = '#333333';
        }
        seat.addEventListener('click', function (event) {
            var el = event.currentTarget;
            if (window.Android) {
                window.Android.onSeatClicked(
                    el.getAttribute('id') || '',
                    el.getAttribute('data-place-id'),
                    seatType(el),
                    el.getAttribute('data-inventory-class'),
                    el.getAttribute('data-seat-properties'));
            }
        });
    }
})();
